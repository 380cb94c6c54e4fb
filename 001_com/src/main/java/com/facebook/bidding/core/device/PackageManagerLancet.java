/*
 * Wraps PackageManager.getPackageInfo. When a global binder-sync switch is on, calls made through
 * here are serialized on the PackageManagerHooks class lock; when it is off, they go straight
 * through. NameNotFoundException is passed back to the caller.
 */
package com.facebook.bidding.core.device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageManagerLancet {

    private PackageManagerLancet() {
    }

    static PackageInfo getPackageInfo(PackageManager manager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo;
        if (!ReflectionCache.enableSyncBinder()) {
            packageInfo = manager.getPackageInfo(packageName, flags);
        } else {
            synchronized (PackageManagerHooks.class) {
                packageInfo = manager.getPackageInfo(packageName, flags);
            }
        }
        return packageInfo;
    }
}
