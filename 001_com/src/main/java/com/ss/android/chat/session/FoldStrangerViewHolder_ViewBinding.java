/*
 * Fills the view fields of a FoldStrangerViewHolder from its item view and clears them again. The
 * constructor looks up each view by id and casts it to the field's type. unbind nulls the same
 * seven fields so the holder no longer references those views.
 */
package com.ss.android.chat.session;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.chat.widget.MsgSendStateView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.VHeadView;

public class FoldStrangerViewHolder_ViewBinding implements Unbinder {
    private FoldStrangerViewHolder target;

    public FoldStrangerViewHolder_ViewBinding(FoldStrangerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when an id is missing or the
        // view has another type, so a layout lacking any of these ids cannot be bound.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ef6, "field 'mAvatar'", VHeadView.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.ef8, "field 'mNickname'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.efa, "field 'mTime'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.ef7, "field 'mDesc'", TextView.class);
        target.mUnreadCount = Utils.findRequiredViewAsType(source, R.id.efb, "field 'mUnreadCount'", TextView.class);
        target.mRed = Utils.findRequiredViewAsType(source, R.id.ef_, "field 'mRed'", ImageView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.ef9, "field 'mState'", MsgSendStateView.class);
    }

    @Override
    public void unbind() {
        FoldStrangerViewHolder target = this.target;
        // A second unbind throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mNickname = null;
        target.mTime = null;
        target.mDesc = null;
        target.mUnreadCount = null;
        target.mRed = null;
        target.mState = null;
    }

}
