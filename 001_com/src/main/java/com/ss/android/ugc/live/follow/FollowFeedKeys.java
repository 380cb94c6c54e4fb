/*
 * Builds and recognises feed keys for the random follow feed. gen and genHistoryKey make keys
 * labelled moment whose url embeds the current time, which is also passed as the id. The checks
 * below match keys by that label and url shape.
 */
package com.ss.android.ugc.live.follow;

import android.text.TextUtils;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class FollowFeedKeys {
    public FollowFeedKeys() {
    }

    public static FeedDataKey gen() {
        long id = System.currentTimeMillis();
        return FeedDataKey.buildKey("moment", String.format("//follow/new_type/for_random?random=%s", id), id);
    }

    public static FeedDataKey genHistoryKey() {
        long id = System.currentTimeMillis();
        return FeedDataKey.buildKey("moment", String.format("//follow/new_type/for_random?random=%s&type=history", id), id);
    }

    /**
     * Matches only a key whose id equals 1; its url is not checked.
     */
    private static boolean isDefaultRandomKey(FeedDataKey key) {
        return key != null && key.getId() == 1L;
    }

    public static boolean isFollowHistoryKey(FeedDataKey key) {
        return isFollowRandomKey(key) && key.getUrl().endsWith("&type=history");
    }

    /**
     * A key matches when its url starts with the random prefix formatted with its own id, e.g. a
     * moment key with id 42 and url //follow/new_type/for_random?random=42; history urls only add
     * a suffix, so they match too.
     */
    private static boolean isFollowRandomKey(FeedDataKey key) {
        return key != null && TextUtils.equals(key.getLabel(), "moment") && key.getUrl().startsWith(String.format("//follow/new_type/for_random?random=%s", key.getId()));
    }

    public static boolean isNewFollowFeed(boolean useDefaultKey, FeedDataKey key) {
        boolean result;
        if (useDefaultKey) {
            // && binds tighter than ||, so this is true for a random key, or for the id-1 key when
            // NEW_FOLLOW_TYPE is 1.
            result = isFollowRandomKey(key) || isDefaultRandomKey(key) && SettingKeys2.NEW_FOLLOW_TYPE.getValue() == 1;
        } else {
            result = isFollowRandomKey(key);
        }

        return result;
    }
}
