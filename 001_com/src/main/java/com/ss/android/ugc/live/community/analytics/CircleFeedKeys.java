/*
 * Builds feed cache keys for circle feeds from a fixed path plus a channel type. Every key built
 * with a nonzero cache number is recorded in one shared static list, which callers can read or
 * prune.
 */
package com.ss.android.ugc.live.community.analytics;

import com.ss.android.ugc.core.model.feed.FeedDataKey;

import java.util.ArrayList;
import java.util.List;

public class CircleFeedKeys {
    /**
     * Shared by all callers. A key is added at most once, judged by FeedDataKey equality, and
     * leaves only through removeCacheDataKey.
     */
    private static List<FeedDataKey> cacheFeedDataKeys = new ArrayList<>();

    public static List<FeedDataKey> getAllCacheFeedDataKeys() {
        return cacheFeedDataKeys;
    }

    public static FeedDataKey getDefaultFeedDataKey() {
        // Cache number 0 means this key is built but never registered in the shared list.
        return CircleFeedKeys.getCircleUnionFeedDataKey("", 0);
    }

    public static FeedDataKey getDefaultSingleCacheKey() {
        return CircleFeedKeys.getCircleUnionFeedDataKey("", 1);
    }

    public static FeedDataKey getDiscoveryFeedDataKey() {
        return createFeedDataKey("/hotsoon/circle/discovery_v2/new_items/", "discovery_type", 2);
    }

    public static boolean removeCacheDataKey(FeedDataKey dataKey) {
        return cacheFeedDataKeys.remove(dataKey);
    }

    public static FeedDataKey getCircleUnionFeedDataKey(String channelType, long cacheNum) {
        return createFeedDataKey("/hotsoon/circle/items/?type=", channelType, cacheNum);
    }

    public static FeedDataKey getDebateUnionFeedDataKey(String channelType, long cacheNum) {
        return createFeedDataKey("/hotsoon/circle/get_topics_items/?type=", channelType, cacheNum);
    }

    private static FeedDataKey createFeedDataKey(String host, String channelType, long cacheNum) {
        FeedDataKey dataKey = FeedDataKey.buildKey("circle", host + channelType, cacheNum);
        // Example: getDefaultSingleCacheKey passes "" and 1, giving path
        // "/hotsoon/circle/items/?type=". That key is registered on the first call and skipped on
        // later equal calls.
        if (cacheNum != 0 && !cacheFeedDataKeys.contains(dataKey)) {
            cacheFeedDataKeys.add(dataKey);
        }
        return dataKey;
    }
}
