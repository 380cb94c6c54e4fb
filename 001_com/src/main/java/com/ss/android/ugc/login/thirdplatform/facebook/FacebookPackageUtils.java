/*
 * Fetches PackageInfo for FacebookAuth's error report. The call is serialized on the
 * PackageManagerHooks class lock when ReflectionCache.enableSyncBinder() is true, and made
 * directly otherwise.
 */
package com.ss.android.ugc.login.thirdplatform.facebook;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class FacebookPackageUtils {

    /**
     * Package-private; NameNotFoundException propagates to the caller.
     */
    static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flag) throws PackageManager.NameNotFoundException{
        if (!ReflectionCache.enableSyncBinder()) {
            return packageManager.getPackageInfo(packageName, flag);
        }
        synchronized (PackageManagerHooks.class) {
            return packageManager.getPackageInfo(packageName, flag);
        }
    }
}
