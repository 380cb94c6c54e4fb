/*
 * Hooks for feed ad bidding: a finished feed list, and a per-item check against the request start
 * time.
 */
package com.ss.android.ugc.live.feed.ad;

import com.ss.android.ugc.core.model.feed.FeedItem;

import java.util.List;

public interface FeedAdListener {
    void notifyBidFinish(List<FeedItem> feedDataList);

    boolean valid(FeedItem feedItem, long requestStartTime);
}
