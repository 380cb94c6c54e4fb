/*
 * Decides per feed key whether repeat checking applies. It checks fetched, extra and already-read
 * items for repeats, and is told of each repeated video with its request ids.
 */
package com.ss.android.ugc.live.feed.duplicate;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

import java.util.List;

public interface RepeatCheckStrategy {
    boolean need(FeedDataKey dataKey);

    void monitorRepeat(FeedDataKey dataKey, List<FeedItem> items, List<FeedItem> extItems, List<FeedItem> hasReadItem);

    void onRepeat(long videoId, int from, int repeatFrom, String reqId, String uniqueId);
}
