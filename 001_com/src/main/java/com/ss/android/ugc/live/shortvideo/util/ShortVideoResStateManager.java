/*
 * Records, for each resource name and app update version, whether a resource copy has finished,
 * storing true in the "sv_sp_common" preferences. Callers get the single instance from inst().
 * isResCopyDone reads through an in-memory cache, and setResCopyDone writes once, then updates
 * that cache.
 */
package com.ss.android.ugc.live.shortvideo.util;

import com.bytedance.ies.utility.SharedPrefHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShortVideoResStateManager {

    // Keys are suffixed with the app's update version code.
    private static final String KEY_SUFFIX = String.valueOf(EnvUtils.graph().getLogService().getUpdateVersionCode());
    /**
     * Maps full keys to flags; on a miss the value is read from preferences and cached, whether
     * true or false.
     */
    private Map<String, Boolean> resStateCache = new ConcurrentHashMap<>(5);

    public static ShortVideoResStateManager inst() {
        return Single.SINGLE;
    }

    /**
     * Holder class: SINGLE is created on the first inst() call, and class loading gives exactly
     * one instance.
     */
    private static final class Single {
        public static final ShortVideoResStateManager SINGLE = new ShortVideoResStateManager();
    }

    private SharedPrefHelper getSpHelper() {
        return SharedPrefHelper.from(EnvUtils.context(), "sv_sp_common");
    }

    private String getKey(String res) {
        // Example: res " sticker " with suffix "123" becomes "sticker_123". A new version code
        // gives fresh keys, so each resource reads as not done again. A null res throws
        // NullPointerException.
        return String.format("%s_%s", res.trim(), KEY_SUFFIX).trim();
    }

    public boolean isResCopyDone(String res) {
        String key = getKey(res);
        if (this.resStateCache.containsKey(key)) {
            return this.resStateCache.get(key);
        }
        boolean done = this.getSpHelper().getBoolean(key, false);
        this.resStateCache.put(key, done);
        return done;
    }

    public void setResCopyDone(String res) {
        String key = getKey(res);
        // Skips the write when the cache already holds true; only true is ever stored, so no call
        // here clears a flag.
        if (!Boolean.TRUE.equals(this.resStateCache.get(key))) {
            this.getSpHelper().putEnd(key, true);
            this.resStateCache.put(key, true);
        }
    }
}
