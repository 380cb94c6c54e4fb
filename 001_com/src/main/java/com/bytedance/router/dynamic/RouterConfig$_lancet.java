/*
 * Wraps PackageManager.getPackageInfo. When ReflectionCache.enableSyncBinder() is false the lookup
 * runs directly; otherwise it runs while holding the PackageManagerHooks class monitor, so lookups
 * that take that lock wait on each other.
 */
package com.bytedance.router.dynamic;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class RouterConfig$_lancet {
    private RouterConfig$_lancet() {
    }

    static PackageInfo com_ss_android_ugc_live_lancet_BinderSyncLancet_getPackageInfo(PackageManager context, String s,
            int flags) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo;
        // The flag is read on every call, so a change applies from the next lookup.
        // NameNotFoundException passes through either branch unchanged.
        if (!ReflectionCache.enableSyncBinder()) {
            packageInfo = context.getPackageInfo(s, flags);
        } else {
            // Serializes the binder call when sync binder mode is enabled.
            synchronized (PackageManagerHooks.class) {
                packageInfo = context.getPackageInfo(s, flags);
            }
        }

        return packageInfo;
    }
}
