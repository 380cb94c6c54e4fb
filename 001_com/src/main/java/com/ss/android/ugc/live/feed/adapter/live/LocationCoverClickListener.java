/*
 * Cover click listener that captures a LocationLiveViewHolder1, a FeedItem and a flag, then hands
 * all three plus the clicked view to the holder's onCoverClick.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedItem;

final class LocationCoverClickListener implements View.OnClickListener {
    private final LocationLiveViewHolder1 holder;
    private final FeedItem feedItem;
    private final boolean flag;

    LocationCoverClickListener(LocationLiveViewHolder1 holder, FeedItem feedItem, boolean flag) {
        this.holder = holder;
        this.feedItem = feedItem;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        // LocationFeedClickLancet calls the method below first, then logs the click through
        // ActionLogger.
        LocationFeedClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    public void LocationLiveViewHolder1$$Lambda$1__onClick$___twin___(View view) {
        this.holder.onCoverClick(this.feedItem, this.flag, view);
    }
}
