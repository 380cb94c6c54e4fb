/*
 * Click listener for a room item: onClick goes through RoomClickLancet, which calls
 * onClickDelegate to open the live detail screen for the captured feed item and then logs the
 * click.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedItem;

final class RoomClickListener implements View.OnClickListener{
    private final HorFollowLiveFeedViewHolder.ItemViewHolder holder;
    /**
     * Feed item captured at bind; openLiveDetail uses its room to choose the start position.
     */
    private final FeedItem feedItem;
    RoomClickListener(HorFollowLiveFeedViewHolder.ItemViewHolder holder, FeedItem feedItem){
        this.holder=holder;
        this.feedItem=feedItem;
    }
    public void onClickDelegate(View view) {
        holder.openLiveDetail(feedItem, view);
    }

    @Override
    public void onClick(View view) {
        RoomClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
