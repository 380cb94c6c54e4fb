/*
 * Binds BaseSenderViewHolder's views. The constructor finds each required view by id, stores it in
 * the holder and reads the avatar size in pixels from a dimension resource. No listeners are
 * attached here, so unbind only clears the view fields, and a second unbind call throws.
 */
package com.ss.android.chat.message.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.chat.widget.MsgSendStateView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.VHeadView;

public class BaseSenderViewHolder_ViewBinding implements Unbinder {
    private BaseSenderViewHolder target;

    public BaseSenderViewHolder_ViewBinding(BaseSenderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type, so the sender row layout
        // must contain all five ids.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.gdo, "field 'mTime'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.gdl, "field 'mAvatar'", VHeadView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.ful, "field 'mName'", TextView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.gdn, "field 'mState'", MsgSendStateView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.gdm, "field 'mContainer'", FrameLayout.class);
        // Read once from resources; unbind does not reset it.
        target.mAvatarSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.bc5);
    }

    @Override
    public void unbind() {
        BaseSenderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mAvatar = null;
        target.mName = null;
        target.mState = null;
        target.mContainer = null;
    }
}
