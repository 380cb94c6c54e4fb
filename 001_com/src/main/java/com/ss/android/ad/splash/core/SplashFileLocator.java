package com.ss.android.ad.splash.core;

import com.ss.android.ugc.live.lancet.LancetHelper;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

/**
 * Returns the file provided by {@link SplashCacheStorage}.
 */
public class SplashFileLocator {
    /**
     * Reads the file from SplashCacheStorage, holding the LancetHelper class lock
     * while sync binder is enabled.
     *
     * @return the file from SplashCacheStorage.
     */
    static File getCacheFile() {
        // Both branches make the same call. The lock only serializes it with other code that
        // synchronizes on LancetHelper.class.
        if (!ReflectionCache.enableSyncBinder()) {
            return SplashCacheStorage.getCacheFile();
        }
        synchronized (LancetHelper.class) {
            return SplashCacheStorage.getCacheFile();
        }
    }
}
