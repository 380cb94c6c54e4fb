/*
 * Fetches PackageInfo from a PackageManager, holding the PackageManagerHooks class lock around the
 * call when ReflectionCache.enableSyncBinder() is on, so lookups through this path run one at a
 * time.
 */
package com.ss.android.ugc.browser.live.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoHelper {
    static PackageInfo getPackageInfoSynchronized(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        if (!ReflectionCache.enableSyncBinder()) {
            // NameNotFoundException reaches the caller on both paths.
            return packageManager.getPackageInfo(packageName, flags);
        } else {
            // Serialize binder calls when sync binder is enabled
            synchronized (PackageManagerHooks.class) {
                return packageManager.getPackageInfo(packageName, flags);
            }
        }
    }
}
