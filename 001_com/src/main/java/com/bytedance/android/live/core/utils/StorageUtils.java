/*
 * Returns the external storage directory. When a sync-binder flag is on, it holds the
 * PackageManagerHooks class lock during the call, so the lookup is serialized with other code that
 * locks that class.
 */
package com.bytedance.android.live.core.utils;

import android.os.Environment;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class StorageUtils {
    static File getExternalStorageDir() {
        if (!ReflectionCache.enableSyncBinder()) {
            return Environment.getExternalStorageDirectory();
        }
        File externalStorageDirectory;
        synchronized (PackageManagerHooks.class) {
            externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return externalStorageDirectory;
    }
}
