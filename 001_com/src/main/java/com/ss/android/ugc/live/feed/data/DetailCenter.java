/*
 * Detail store in which FeedItems are cached, read and deleted by string key, while Media is
 * cached as an object and read back by key.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;

public interface DetailCenter {
    Media getMedia(String key);

    void cacheMedia(Media media);

    void deleteFeedItem(String key);

    void cacheFeedItem(String key, FeedItem feedItem);

    FeedItem getFeedItem(String key);
}
