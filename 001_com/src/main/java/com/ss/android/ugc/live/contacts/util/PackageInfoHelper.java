/*
 * Wraps PackageManager.getPackageInfo. When ReflectionCache.enableSyncBinder() returns true, calls
 * run one at a time under a lock on the PackageManagerHooks class. Otherwise the call goes
 * straight through. NameNotFoundException is passed on to the caller.
 */
package com.ss.android.ugc.live.contacts.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoHelper {

    static PackageInfo getPackageInfoSafely(PackageManager packageManager, String packageName, int flag)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo;

        if (!ReflectionCache.enableSyncBinder()) {
            packageInfo = packageManager.getPackageInfo(packageName, flag);
        } else {
            // The lock only orders callers that synchronize on this same class object.
            synchronized (PackageManagerHooks.class) {
                packageInfo = packageManager.getPackageInfo(packageName, flag);
            }
        }

        return packageInfo;
    }
}
