/*
 * Binds BaseReceiverViewHolder's views. The constructor looks up each required view by id and
 * stores it in the holder, attaches a debounced click listener to the avatar that calls goProfile,
 * and reads the avatar size in pixels from a dimension resource. unbind clears those fields and
 * the click listener, and may be called only once.
 */
package com.ss.android.chat.message.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.VHeadView;

public class BaseReceiverViewHolder_ViewBinding implements Unbinder {
    private BaseReceiverViewHolder target;

    private View avatarView;

    public BaseReceiverViewHolder_ViewBinding(final BaseReceiverViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is absent or of another type, so the row
        // layout must contain every id used here.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.g5g, "field 'mTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.g5e, "field 'mAvatar' and method 'goProfile'");
        target.mAvatar = Utils.castView(view, R.id.g5e, "field 'mAvatar'", VHeadView.class);
        // Kept so unbind can remove the click listener.
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goProfile();
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.ful, "field 'mName'", TextView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.g5f, "field 'mContainer'", FrameLayout.class);
        target.mAvatarSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.bc5);
    }

    @Override
    public void unbind() {
        BaseReceiverViewHolder target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mAvatar = null;
        target.mName = null;
        target.mContainer = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
