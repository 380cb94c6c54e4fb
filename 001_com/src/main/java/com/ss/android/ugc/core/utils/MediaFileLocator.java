/*
 * Returns MediaStoreHelper.getMediaFile(). When ReflectionCache.enableSyncBinder() is true, the
 * call holds the PackageManagerHooks class lock, the same lock IntentHelper uses.
 */
package com.ss.android.ugc.core.utils;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class MediaFileLocator {
    static File getMediaFile() {
        if (!ReflectionCache.enableSyncBinder()) {
            return MediaStoreHelper.getMediaFile();
        }
        synchronized (PackageManagerHooks.class) {
            return MediaStoreHelper.getMediaFile();
        }
    }
}
