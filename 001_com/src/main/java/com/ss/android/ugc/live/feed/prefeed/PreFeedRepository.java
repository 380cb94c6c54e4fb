/*
 * Contract for starting a pre-feed request, taking its result or a locally cached feed for a hash
 * tag, and passing feed responses through a caching step.
 */
package com.ss.android.ugc.live.feed.prefeed;

import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;

import io.reactivex.Observable;

public interface PreFeedRepository {
    void doPreFeed(boolean isAlwaysFeed, long localItemId);

    Observable<ListResponse<FeedItem>> consumePreFeed(String hashTag);

    Observable<ListResponse<FeedItem>> consumeLocalCachedFeed(String hashTag);

    /**
     * The myself flag is forwarded unchanged; PrefeedFeedApi always passes true.
     */
    Observable<ListResponse<FeedItem>> maybeCacheFeed(Observable<ListResponse<FeedItem>> observable,
            String hashTag, boolean myself);
}
