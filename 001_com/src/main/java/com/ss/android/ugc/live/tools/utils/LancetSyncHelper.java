/*
 * Runs two StorageFileUtils calls either directly or while holding the PackageManagerHooks class
 * monitor. The lock is used only when ReflectionCache.enableSyncBinder() returns true. The flag is
 * read again on every call, so the choice can differ from one call to the next.
 */
package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class LancetSyncHelper {

    static boolean isSyncBinderChecked() {
        boolean state = false;

        if (!ReflectionCache.enableSyncBinder()) {
            // Any Throwable from the emulation check is swallowed on both paths, so a failure is
            // reported as false rather than reaching the caller.
            try {
                state = StorageFileUtils.isExternalStorageEmulated();
            } catch(Throwable throwable) {
                //ignore
            }
        } else {
            synchronized (PackageManagerHooks.class) {
                try {
                    state = StorageFileUtils.isExternalStorageEmulated();
                } catch(Throwable throwable) {
                    //ignore
                }
            }
        }

        return state;
    }

    static File getSyncFile() {
        File file;

        if (!ReflectionCache.enableSyncBinder()) {
            // Unlike isSyncBinderChecked, exceptions from getStorageFile are not caught and reach
            // the caller.
            file = StorageFileUtils.getStorageFile();
        } else {
            synchronized (PackageManagerHooks.class) {
                file = StorageFileUtils.getStorageFile();
            }
        }

        return file;
    }

}
