/*
 * Wraps PackageManager.getPackageInfo. When ReflectionCache.enableSyncBinder() is on, the call
 * holds the PackageManagerHooks class lock, so concurrent callers through this path run one at a
 * time. When it is off, the call goes straight through. NameNotFoundException propagates in both
 * cases.
 */
package com.ss.android.ugc.live.ad;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoLoader {
    static PackageInfo getPackageInfoSafely(PackageManager packageManager, String pkgName, int flags) throws PackageManager.NameNotFoundException {
        if (!ReflectionCache.enableSyncBinder()) {
            return packageManager.getPackageInfo(pkgName, flags);
        }

        PackageInfo pi = null;
        synchronized (PackageManagerHooks.class) {
            pi = packageManager.getPackageInfo(pkgName, flags);
        }
        return pi;
    }
}
