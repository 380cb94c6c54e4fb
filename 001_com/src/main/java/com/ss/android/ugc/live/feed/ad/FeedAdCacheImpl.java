/*
 * Keeps both caches in HashMaps keyed by FeedDataKey. A null key makes the getters return null and
 * the setters do nothing.
 */
package com.ss.android.ugc.live.feed.ad;

import android.util.SparseArray;

import com.ss.android.ugc.core.model.feed.FeedDataKey;

import java.util.HashMap;
import java.util.Map;

public class FeedAdCacheImpl implements FeedAdCache {

    // 按 feed 缓存的可播放广告及其播放状态
    Map<FeedDataKey, Map<String, PlayState>> playableItems = new HashMap<>();

    // 按 feed 缓存的横屏视频流广告
    Map<FeedDataKey, SparseArray<String>> landscapeItems = new HashMap<>();

    @Override
    public SparseArray<String> getFeedLandscapeItems(FeedDataKey key) {
        if (key == null) return null;
        return landscapeItems.get(key);
    }

    @Override
    public Map<String, PlayState> getFeedPlayableItems(FeedDataKey key) {
        if (key == null) return null;
        return playableItems.get(key);
    }

    @Override
    public void setFeedPlayableItems(FeedDataKey key, Map<String, PlayState> items) {
        // Stores the given map itself and replaces any earlier map for the key, so later changes a
        // caller makes to that map show up in the cache.
        if (key != null) {
            if (playableItems == null) {
                playableItems = new HashMap<>();
            }
            playableItems.put(key, items);
        }

    }

    /**
     * @param key 缓存key
     * @param position 当前横屏视频流在列表中的position
     * @param mixId 横屏视频流id
     */
    @Override
    public void addFeedLandscapeItem(FeedDataKey key, int position, String mixId) {
        // The position map is created on first use, and a second id at the same position replaces
        // the first.
        if (key != null) {
            SparseArray<String> itemMap = landscapeItems.get(key);
            if (itemMap == null) {
                itemMap = new SparseArray<>();
                landscapeItems.put(key, itemMap);
            }
            itemMap.put(position, mixId);
        }
    }
}
