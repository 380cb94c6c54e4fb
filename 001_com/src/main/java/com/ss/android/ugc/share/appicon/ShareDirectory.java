/*
 * Returns the external storage root used for the share icon path, and holds the
 * PackageManagerHooks class lock during the lookup only when ReflectionCache.enableSyncBinder()
 * returns true.
 */
package com.ss.android.ugc.share.appicon;

import android.os.Environment;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class ShareDirectory {
    static File getShareStorageDir() {
        if (!ReflectionCache.enableSyncBinder()) {
            return Environment.getExternalStorageDirectory();
        }
        File dir = null;
        synchronized (PackageManagerHooks.class) {
            dir = Environment.getExternalStorageDirectory();
        }
        return dir;
    }
}
