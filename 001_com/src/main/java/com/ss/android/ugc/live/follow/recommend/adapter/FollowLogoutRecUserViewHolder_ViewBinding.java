/*
 * Fills FollowLogoutRecUserViewHolder's four view fields from the item view and clears them in
 * unbind. No listeners are attached here; the holder sets its own in its constructor.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.widget.FollowButton;

public class FollowLogoutRecUserViewHolder_ViewBinding implements Unbinder {
    private FollowLogoutRecUserViewHolder target;

    public FollowLogoutRecUserViewHolder_ViewBinding(FollowLogoutRecUserViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // without these views fails when it is bound.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mAvatarView'", LiveHeadView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.ful, "field 'mNickName'", TextView.class);
        target.mSignatureOrNick = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.en9, "field 'mSignatureOrNick'", TextView.class);
        target.followButton = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.exo, "field 'followButton'", FollowButton.class);
    }

    @Override
    public void unbind() {
        FollowLogoutRecUserViewHolder target = this.target;
        // Clearing twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarView = null;
        target.mNickName = null;
        target.mSignatureOrNick = null;
        target.followButton = null;
    }
}
