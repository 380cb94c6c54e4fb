/*
 * Looks up PackageInfo through a PackageManager. When ReflectionCache.enableSyncBinder() is true,
 * it holds the PackageManagerHooks class lock during the call, which serializes the call with any
 * other code that locks that class.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class SyncBinderPackageUtils {

    static PackageInfo getPackageInfoSafely(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = null;
        // The flag is read on each call, and NameNotFoundException reaches the caller on either
        // path.
        if (!ReflectionCache.enableSyncBinder()) {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } else {
            synchronized (PackageManagerHooks.class) {
                packageInfo = pm.getPackageInfo(packageName, flags);
            }
        }

        return packageInfo;
    }

}
