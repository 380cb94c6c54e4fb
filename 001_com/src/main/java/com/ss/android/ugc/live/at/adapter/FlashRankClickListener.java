/*
 * Click listener for a flash rank row that holds the holder and item. onClick defers to
 * AtFriendFlashViewHolderLancet.onClickView with the clicked view, and handleClick forwards the
 * item to FlashRankViewHolder.onItemClick.
 */
package com.ss.android.ugc.live.at.adapter;

import android.view.View;

import com.ss.android.ugc.live.flash.base.model.FlashRankInfo;

final class FlashRankClickListener implements View.OnClickListener {

    private final FlashRankViewHolder viewHolder;
    private final FlashRankInfo flashItem;

    FlashRankClickListener(FlashRankViewHolder viewHolder, FlashRankInfo item) {

        this.viewHolder = viewHolder;
        this.flashItem = item;
    }

    public void handleClick(View view) {

        viewHolder.onItemClick(flashItem, view);
    }

    @Override
    public void onClick(View view) {
        AtFriendFlashViewHolderLancet.onClickView(this, view);
    }
}
