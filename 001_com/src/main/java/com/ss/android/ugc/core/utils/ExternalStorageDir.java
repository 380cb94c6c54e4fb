/*
 * Returns Environment.getExternalStorageDirectory(). When ReflectionCache.enableSyncBinder() is
 * true, the call is made while holding the PackageManagerHooks class lock.
 */
package com.ss.android.ugc.core.utils;

import android.os.Environment;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class ExternalStorageDir {
    static File getExternalStorageDir() {
        File externalStorageDir;
        if (!ReflectionCache.enableSyncBinder()) {
            externalStorageDir = Environment.getExternalStorageDirectory();
        } else {
            // Locking on that class object serializes this call with any other code that
            // synchronizes on the same class.
            synchronized (PackageManagerHooks.class) {
                externalStorageDir = Environment.getExternalStorageDirectory();
            }
        }
        return externalStorageDir;
    }
}
