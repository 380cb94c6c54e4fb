/*
 * Runs two StorageFileUtils calls either directly or, when ReflectionCache.enableSyncBinder() is
 * true, while holding the monitor of PackageManagerHooks.class. Under the lock they run one at a
 * time with any code that locks that same class object.
 */
package com.ss.android.ugc.core.utils;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class SyncBinderHelper {

    /**
     * 启用 syncBinder 时加锁调用
     */
    static File getFileSync() {
        if (!ReflectionCache.enableSyncBinder()) {
            return StorageFileUtils.getFileFixed();
        }
        synchronized (PackageManagerHooks.class) {
            return StorageFileUtils.getFileFixed();
        }
    }

    /**
     * 同 getFileSync
     */
    static boolean isAvailableSafely() {
        // Any Throwable from the check leaves the result false on both paths.
        boolean result = false;
        if (!ReflectionCache.enableSyncBinder()) {
            try {
                result = StorageFileUtils.isExternalStorageEmulated();
            } catch (Throwable ignore) {
            }
            return result;
        }
        synchronized (PackageManagerHooks.class) {
            try {
                result = StorageFileUtils.isExternalStorageEmulated();
            } catch (Throwable ignore) {
            }
            return result;
        }
    }
}
