/*
 * Wires a LikeVideoViewHolder to its item view. The constructor looks up each required view,
 * failing with the quoted field name if one is missing or of the wrong type. It also attaches a
 * debounced cover listener that calls coverClick and reads the avatar size dimension. unbind
 * clears these references and the listener, and it may succeed only once.
 */
package com.ss.android.ugc.live.profile.like.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.VHeadView;

public class LikeVideoViewHolder_ViewBinding implements Unbinder {
    private LikeVideoViewHolder target;
    private View coverView;

    public LikeVideoViewHolder_ViewBinding(final LikeVideoViewHolder target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.h4t, "field 'mVideoCoverView' and method 'coverClick'");
        target.mVideoCoverView = Utils.castView(view, R.id.h4t, "field 'mVideoCoverView'", ImageView.class);
        // Kept so that unbind can detach the click listener.
        this.coverView = view;
        // The debouncing listener filters rapid repeat clicks before they reach coverClick, on top
        // of the holder's own ClickGuard check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.coverClick();
            }
        });
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.h29, "field 'mUserAvatar'", VHeadView.class);
        target.mUserTitleView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mUserTitleView'", TextView.class);
        target.mVideoTitleView = Utils.findRequiredViewAsType(source, R.id.h5v, "field 'mVideoTitleView'", TextView.class);
        target.mDiggCount = Utils.findRequiredViewAsType(source, R.id.eiy, "field 'mDiggCount'", TextView.class);
        Context context = source.getContext();
        target.size = context.getResources().getDimensionPixelSize(R.dimen.bg8);
    }

    @Override
    public void unbind() {
        LikeVideoViewHolder target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mVideoCoverView = null;
            target.mUserAvatar = null;
            target.mUserTitleView = null;
            target.mVideoTitleView = null;
            target.mDiggCount = null;
            // Detaching the listener releases its reference to the holder.
            this.coverView.setOnClickListener(null);
            this.coverView = null;
        }
    }
}
