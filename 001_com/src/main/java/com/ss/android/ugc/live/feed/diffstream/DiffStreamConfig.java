/*
 * Contract for per-feed diff-stream settings and actions, each looked up by the FeedDataKey of the
 * feed being asked about, covering cache limits, request URL and parameter, timing, restart and
 * item validity.
 */
package com.ss.android.ugc.live.feed.diffstream;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

public interface DiffStreamConfig {

    int cacheMaxCount(FeedDataKey feedFrom);

    int diffStreamParams(FeedDataKey feedFrom);

    String diffStreamUrl(FeedDataKey feedFrom);

    boolean isDiffStream(FeedDataKey feedFrom);

    long itemCacheTimeOut(FeedDataKey feedFrom);

    int maxFrontIdLength(FeedDataKey feedFrom);

    int prefetchSize(FeedDataKey feedFrom);

    boolean refreshOnLoginSuccess(FeedDataKey feedFrom);

    long renderDelay(FeedDataKey feedFrom);

    void restart(FeedDataKey feedFrom);

    boolean drawItemValid(FeedDataKey feedFrom, FeedItem feed);
}
