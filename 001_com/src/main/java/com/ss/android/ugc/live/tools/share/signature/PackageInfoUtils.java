/*
 * Wraps PackageManager.getPackageInfo for the signature code. The lock is the PackageManagerHooks
 * class object, so it is shared with any code that synchronizes on that class.
 * NameNotFoundException passes through to the caller in both branches.
 */
package com.ss.android.ugc.live.tools.share.signature;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoUtils {


    // Serializes the binder call behind a global lock when sync binder mode is on.
    static PackageInfo getPackageInfoSafely(PackageManager originObject, String packageName, int flag) throws PackageManager.NameNotFoundException {
        if (!ReflectionCache.enableSyncBinder()) {
            return originObject.getPackageInfo(packageName, flag);
        } else {
            synchronized (PackageManagerHooks.class) {
                return originObject.getPackageInfo(packageName, flag);
            }
        }
    }

}
