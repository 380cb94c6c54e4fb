/*
 * Second click listener of UserFollowViewHolder. Each click goes through
 * UserFollowViewHolderSecondClickHook, which calls onHeadClick and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

final class UserFollowViewHolderSecondClickListener implements View.OnClickListener {
    private final UserFollowViewHolder viewHolder;

    UserFollowViewHolderSecondClickListener(UserFollowViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void onClickDelegate(View target) {
        viewHolder.onHeadClick(target);
    }

    @Override
    public void onClick(View target) {
        UserFollowViewHolderSecondClickHook.onClickView(this, target);
    }
}
