/*
 * Wraps PackageManager.getPackageInfo. When ReflectionCache.enableSyncBinder() returns true, calls
 * hold the PackageManagerHooks class lock, so only one runs at a time. NameNotFoundException still
 * reaches the caller.
 */
package com.ss.android.ugc.browser.live.jsbridge.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoHelper {


    /**
     * The caller in this package catches every exception and treats a failure as "not installed".
     */
    static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = null;
        if (!ReflectionCache.enableSyncBinder()) {
            packageInfo = packageManager.getPackageInfo(packageName, flags);
        } else {
            // Binder calls are serialized when sync binder is enabled
            synchronized (PackageManagerHooks.class) {
                packageInfo = packageManager.getPackageInfo(packageName, flags);
            }
        }
        return packageInfo;
    }
}
