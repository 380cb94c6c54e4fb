/*
 * Wraps PackageManager.getPackageInfo, running the call inside a lock on PackageManagerHooks.class
 * when ReflectionCache.enableSyncBinder returns true so such calls are serialized, and calling
 * directly otherwise; NameNotFoundException propagates either way.
 */
package com.ss.android.ugc.live.feed.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoHelper {
    static PackageInfo getPackageInfoSafely(
            final PackageManager packageManager,
            final String packageName,
            final int flags) throws PackageManager.NameNotFoundException {
        if (!ReflectionCache.enableSyncBinder()) {
            return packageManager.getPackageInfo(packageName, flags);
        } else {
            synchronized (PackageManagerHooks.class) {
                return packageManager.getPackageInfo(packageName, flags);
            }
        }
    }
}
