/*
 * Looks up PackageInfo through the given PackageManager. When ReflectionCache.enableSyncBinder()
 * returns true, it makes the call while holding the PackageManagerHooks class lock, so the call
 * runs one at a time with other code locking that class. NameNotFoundException propagates to the
 * caller in both branches.
 */
package com.bytedance.ies.share.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageHelper {
    static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo;
        if (!ReflectionCache.enableSyncBinder()) {
            packageInfo = packageManager.getPackageInfo(packageName, flags);
        } else {
            synchronized (PackageManagerHooks.class) {
                packageInfo = packageManager.getPackageInfo(packageName, flags);
            }
        }
        return packageInfo;
    }
}
