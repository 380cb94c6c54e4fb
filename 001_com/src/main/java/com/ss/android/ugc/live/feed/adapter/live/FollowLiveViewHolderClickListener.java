/*
 * Click listener that opens a live room for a followed live feed cell from its view holder and
 * feed item; unlike the common cell listener, it passes no Room. onClick goes through
 * FollowLiveViewHolderClickLancet, which runs the handler and then logs the click.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedItem;

final class FollowLiveViewHolderClickListener implements View.OnClickListener {
    private final FeedItem feedItem;
    private final FollowLiveViewHolder viewHolder;

    FollowLiveViewHolderClickListener(FollowLiveViewHolder viewHolder, FeedItem feedItem) {
        this.viewHolder = viewHolder;
        this.feedItem = feedItem;
    }

    public void FollowLiveViewHolder$$Lambda$5__onClick$___twin___(View v) {
        viewHolder.openLiveRoom(feedItem, v);
    }


    @Override
    public void onClick(View v) {
        FollowLiveViewHolderClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,v);
    }
}
