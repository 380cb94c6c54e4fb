/*
 * Click listener for a common live feed cell that holds the view holder, feed item and room it was
 * built with. onClick passes itself and the view to CommonLiveViewHolderClickLancet, which calls
 * the handler method below and then logs the click, so the room opens before the click is logged.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.live.model.Room;

final class CommonLiveViewHolderClickListener implements View.OnClickListener {
    private final CommonLiveViewHolder viewHolder;
    private final FeedItem feedItem;
    private final Room room;

    CommonLiveViewHolderClickListener(CommonLiveViewHolder viewHolder, FeedItem feedItem, Room room) {
        this.viewHolder = viewHolder;
        this.feedItem = feedItem;
        this.room = room;
    }

    public void CommonLiveViewHolder$$Lambda$0__onClick$___twin___(View v) {
        viewHolder.openLiveRoom(feedItem, room, v);
    }


    @Override
    public void onClick(View v) {
        CommonLiveViewHolderClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,v);
    }
}
