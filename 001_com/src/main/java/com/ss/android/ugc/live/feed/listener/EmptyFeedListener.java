/*
 * FeedListener whose callbacks all do nothing.
 */
package com.ss.android.ugc.live.feed.listener;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import java.util.List;

public class EmptyFeedListener implements FeedListener {
    @Override
    public void interceptDislike(FeedDataManager dataManager, FeedDataKey dataKey, String targetCode, float currentPlayPostion) {
    }

    @Override
    public void onLoadMore(int position) {
    }

    @Override
    public void onLayoutChanged(FeedDataKey dataKey, List<FeedItem> items, String source) {
    }

    @Override
    public void onFeedEnd(FeedDataKey dataKey, List<FeedItem> items) {
    }

    @Override
    public int getFeedSpanDiff(FeedDataKey dataKey) {
        // Span difference is fixed at 0, and resetFeedSpanDiff is empty, so this value never
        // changes.
        return 0;
    }

    @Override
    public void resetFeedSpanDiff(FeedDataKey dataKey) {
    }
}
