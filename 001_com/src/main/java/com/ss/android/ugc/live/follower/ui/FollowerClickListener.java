/*
 * Click listener for one follower item that stores the holder, the item and whether it had no
 * schema URL at bind time. onClick goes through FollowerClickLancetKt, which calls onClickOrigin
 * and then logs, so the holder decides what the click does.
 */
package com.ss.android.ugc.live.follower.ui;

import android.view.View;

import com.ss.android.ugc.core.model.follow.UserRelationFollowers;

final class FollowerClickListener implements View.OnClickListener {
    private final FollowerViewHolder holder;
    private final boolean noSchema;
    private final UserRelationFollowers followers;

    FollowerClickListener(FollowerViewHolder holder, boolean noSchema, UserRelationFollowers followers) {
        this.holder = holder;
        this.noSchema = noSchema;
        this.followers = followers;
    }

    @Override
    public void onClick(View v) {
        FollowerClickLancetKt.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void onClickOrigin(View v) {
        holder.handleClick(noSchema, followers, v);
    }
}
