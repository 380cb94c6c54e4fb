/*
 * Callback contract for feed events keyed by FeedDataKey: load-more at a position, layout changes
 * with a source, reaching the feed end, dislike interception with the play position, and a per-key
 * span difference with getter and reset.
 */
package com.ss.android.ugc.live.feed.listener;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import java.util.List;

public interface FeedListener {
    int getFeedSpanDiff(FeedDataKey feedDataKey);

    void interceptDislike(FeedDataManager feedDataManager, FeedDataKey feedDataKey, String targetCode, float currentPlayPosition);

    void onFeedEnd(FeedDataKey feedDataKey, List<FeedItem> list);

    void onLayoutChanged(FeedDataKey feedDataKey, List<FeedItem> list, String source);

    void onLoadMore(int position);

    void resetFeedSpanDiff(FeedDataKey feedDataKey);
}
