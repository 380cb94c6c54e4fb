/*
 * Binds one AtUserModel to its AtFriendItemViewHolder for a single item view. Each click goes
 * through AtFriendItemClickLancet, which calls back into onClickTwin and then records the click.
 */
package com.ss.android.ugc.live.at.adapter;

import android.view.View;

import com.ss.android.ugc.live.at.model.AtUserModel;

final class AtFriendClickListener implements View.OnClickListener{
    private final AtFriendItemViewHolder holder;
    private final AtUserModel user;

    AtFriendClickListener(AtFriendItemViewHolder holder, AtUserModel user) {

        this.holder = holder;
        this.user = user;
    }


    /**
     * Forwards the bound user and the clicked view to the holder's onItemClick.
     */
    public void onClickTwin(final View v) {
        this.holder.onItemClick(this.user, v);
    }

    @Override
    public void onClick(final View v) {
        // The helper runs the holder callback first, then ActionLogger.onViewClick, for the same
        // view.
        AtFriendItemClickLancet.onClickView(this, v);
    }
}
