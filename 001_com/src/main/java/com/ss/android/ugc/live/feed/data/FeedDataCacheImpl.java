/*
 * Holds media in a MemoryCache created here with 100 and feed items in an injected ExtraCache,
 * both keyed by mix id; deleteFeedItem clears an id from both.
 */
package com.ss.android.ugc.live.feed.data;

import android.text.TextUtils;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.MemoryCache;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;

public class FeedDataCacheImpl implements DetailCenter {
    private MemoryCache<String, Media> mediaCache = new MemoryCache<>(100);
    private ExtraCache<String, FeedItem> feedItemCache;

    public FeedDataCacheImpl(ExtraCache<String, FeedItem> feedItemCache) {
        this.feedItemCache = feedItemCache;
    }

    @Override
    public void cacheMedia(Media media) {
        // A null media is ignored rather than stored.
        if (media != null) {
            this.mediaCache.put(media.getMixId(), media);
        }
    }

    @Override
    public FeedItem getFeedItem(String mixId) {
        // Null ids return null without querying the cache; empty ids are still looked up.
        if (mixId == null) {
            return null;
        }
        return this.feedItemCache.get(mixId);
    }

    @Override
    public Media getMedia(String mixId) {
        return this.mediaCache.get(mixId);
    }

    @Override
    public void deleteFeedItem(String mixId) {
        // Null or empty ids are skipped, so neither cache is touched for them.
        if (!TextUtils.isEmpty(mixId)) {
            this.feedItemCache.delete(mixId);
            this.mediaCache.delete(mixId);
        }
    }

    @Override
    public void cacheFeedItem(String mixId, FeedItem feedItem) {
        this.feedItemCache.put(mixId, feedItem);
    }
}
