/*
 * Returns the external storage root. When ReflectionCache.enableSyncBinder() is true, the call is
 * made while holding the PackageManagerHooks class monitor.
 */
package com.ss.android.ugc.live.app.initialization.tasks.report.diskreport;

import android.os.Environment;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class ExternalStorageDirs {

    static File getExternalStorageDir() {
        if (!ReflectionCache.enableSyncBinder()) {
            return Environment.getExternalStorageDirectory();
        }
        synchronized (PackageManagerHooks.class) {
            return Environment.getExternalStorageDirectory();
        }
    }
}
