/*
 * Runs two Environment storage queries either directly or, when ReflectionCache.enableSyncBinder()
 * is true, while holding the PackageManagerHooks class lock. With the lock, these queries are
 * serialized with any other code that synchronizes on that class.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.os.Environment;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class FileUtils$_lancet {
    private FileUtils$_lancet() {
    }

    static File com_ss_android_ugc_live_lancet_BinderSyncLancet_getExternalStorageDirectory() {
        if (!ReflectionCache.enableSyncBinder()) {
            return Environment.getExternalStorageDirectory();
        }
        synchronized (PackageManagerHooks.class) {
            return Environment.getExternalStorageDirectory();
        }
    }

    /**
     * Any Throwable from the emulation query, on either path, is reported as false, meaning not
     * emulated.
     */
    static boolean com_ss_android_ugc_live_lancet_BinderSyncLancet_isExternalStorageEmulated() {
        if (!ReflectionCache.enableSyncBinder()) {
            try {
                return Environment.isExternalStorageEmulated();
            } catch (Throwable e) {
                return false;
            }
        }
        synchronized (PackageManagerHooks.class) {
            try {
                return Environment.isExternalStorageEmulated();
            } catch (Throwable e) {
                return false;
            }
        }
    }
}
