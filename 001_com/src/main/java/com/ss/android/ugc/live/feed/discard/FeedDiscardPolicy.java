/*
 * Decides whether a feed item under a given feed key gets dropped.
 */
package com.ss.android.ugc.live.feed.discard;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

public interface FeedDiscardPolicy {
    boolean discard(FeedDataKey key, FeedItem item);
}
