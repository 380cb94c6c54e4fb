/*
 * Wraps PackageManager.getPackageInfo so that when ReflectionCache.enableSyncBinder() returns true
 * the lookups are serialized, and otherwise runs them directly. NameNotFoundException propagates
 * unchanged on both paths.
 */
package com.bytedance.router.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class Util$_lancet {
    private Util$_lancet() {
    }

    static PackageInfo com_ss_android_ugc_live_lancet_BinderSyncLancet_getPackageInfo(PackageManager packageManager, String s, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo;
        if (!ReflectionCache.enableSyncBinder()) {
            packageInfo = packageManager.getPackageInfo(s, flags);
        } else {
            // Locking on the PackageManagerHooks class object also excludes any other code that
            // synchronizes on that same class.
            synchronized (PackageManagerHooks.class) {
                packageInfo = packageManager.getPackageInfo(s, flags);
            }
        }
        return packageInfo;
    }
}
