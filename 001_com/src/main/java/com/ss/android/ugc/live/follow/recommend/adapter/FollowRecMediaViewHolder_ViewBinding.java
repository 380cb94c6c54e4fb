/*
 * Binds FollowRecMediaViewHolder's header, nickname, signature and follow button fields, and makes
 * debounced taps on the header and the nickname both call onProfileClick. unbind nulls those
 * fields and detaches both listeners. The cover views are not handled here, because the holder
 * finds them itself with findViewById.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.widget.FollowButton;

public class FollowRecMediaViewHolder_ViewBinding implements Unbinder {
    private FollowRecMediaViewHolder target;

    private View headerView;
    private View nickNameView;

    public FollowRecMediaViewHolder_ViewBinding(final FollowRecMediaViewHolder target, View source) {
        this.target = target;

        View view;
        // The header view is kept in headerView so unbind can remove the listener set on it.
        view = Utils.findRequiredView(source, R.id.f54, "field 'mHeader' and method 'onProfileClick'");
        target.mHeader = Utils.castView(view, R.id.f54, "field 'mHeader'", LiveHeadView.class);
        headerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileClick();
            }
        });
        // The nickname gets its own DebouncingOnClickListener instance, which calls the same
        // onProfileClick as the header.
        view = Utils.findRequiredView(source, R.id.eya, "field 'mNickName' and method 'onProfileClick'");
        target.mNickName = Utils.castView(view, R.id.eya, "field 'mNickName'", TextView.class);
        nickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileClick();
            }
        });
        target.mSignatureOrNick = Utils.findRequiredViewAsType(source, R.id.h2i, "field 'mSignatureOrNick'", TextView.class);
        target.followButton = Utils.findRequiredViewAsType(source, R.id.exo, "field 'followButton'", FollowButton.class);
    }

    @Override
    public void unbind() {
        FollowRecMediaViewHolder target = this.target;
        // A repeat call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeader = null;
        target.mNickName = null;
        target.mSignatureOrNick = null;
        target.followButton = null;

        headerView.setOnClickListener(null);
        headerView = null;
        nickNameView.setOnClickListener(null);
        nickNameView = null;
    }
}
