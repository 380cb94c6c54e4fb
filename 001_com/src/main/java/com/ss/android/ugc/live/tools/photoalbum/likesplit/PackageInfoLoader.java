/*
 * Looks up PackageInfo through PackageManager, serializing the call on the PackageManagerHooks
 * class lock when the sync-binder switch is on.
 */
package com.ss.android.ugc.live.tools.photoalbum.likesplit;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoLoader {
    // Serializes the binder call when sync binder mode is enabled.
    static PackageInfo getPackageInfoSync(PackageManager pm, String packageName, int flags) throws PackageManager.NameNotFoundException {
        if (!ReflectionCache.enableSyncBinder()) {
            return pm.getPackageInfo(packageName, flags);
        }
        // Every caller locking PackageManagerHooks.class shares this monitor, so such calls run
        // one at a time; NameNotFoundException still propagates and releases the lock.
        synchronized (PackageManagerHooks.class) {
            return pm.getPackageInfo(packageName, flags);
        }
    }
}
