/*
 * First click listener of UserFollowViewHolder. Each click goes through
 * UserFollowViewHolderFirstClickHook, which calls onProfileClick and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

final class UserFollowViewHolderFirstClickListener implements View.OnClickListener {
    private final UserFollowViewHolder viewHolder;

    UserFollowViewHolderFirstClickListener(UserFollowViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void onClickDelegate(View target) {
        viewHolder.onProfileClick(target);
    }

    @Override
    public void onClick(View target) {
        UserFollowViewHolderFirstClickHook.onClickView(this, target);
    }
}
