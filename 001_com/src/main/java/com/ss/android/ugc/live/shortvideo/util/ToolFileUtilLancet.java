/*
 * Wraps Environment.getExternalStorageDirectory for ToolFileUtil. When
 * ReflectionCache.enableSyncBinder() is true, the call is serialized on the
 * PackageManagerHooks.class monitor, which is shared with any other code that locks that class.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.os.Environment;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class ToolFileUtilLancet {
    private ToolFileUtilLancet() {
    }

    static File getExternalStorageDirectory() {
        File directory;
        if (!ReflectionCache.enableSyncBinder()) {
            directory = Environment.getExternalStorageDirectory();
        } else {
            synchronized (PackageManagerHooks.class) {
                directory = Environment.getExternalStorageDirectory();
            }
        }
        return directory;
    }
}
