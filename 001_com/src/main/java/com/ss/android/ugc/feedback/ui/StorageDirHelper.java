/*
 * Returns the external storage root, holding a lock on PackageManagerHooks during the lookup only
 * when ReflectionCache.enableSyncBinder() is true.
 */
package com.ss.android.ugc.feedback.ui;

import android.os.Environment;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class StorageDirHelper {
    static File getStorageDirectory() {
        if(!ReflectionCache.enableSyncBinder()) {
            return Environment.getExternalStorageDirectory();
        } else {
            // Both branches make the same call; the flag only decides whether it is serialized.
            synchronized (PackageManagerHooks.class) {
                return Environment.getExternalStorageDirectory();
            }
        }
    }
}
