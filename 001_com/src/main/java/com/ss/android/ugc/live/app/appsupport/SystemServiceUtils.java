/*
 * Helpers for AppInfoProvider's system-service reads: a package lookup that can be serialized, and
 * a device-ID read that logs a stack trace and returns an empty string.
 */
package com.ss.android.ugc.live.app.appsupport;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;
import com.ss.android.ugc.live.lancet.TelephonyHooks;

public class SystemServiceUtils {
    static PackageInfo getPackageInfoSafely(PackageManager pm, String sPkgName, int flag) throws PackageManager.NameNotFoundException {
        // When the ReflectionCache switch is off, the lookup runs directly; otherwise it holds the
        // PackageManagerHooks class lock, so callers here run one at a time.
        if (!ReflectionCache.enableSyncBinder()) {
            return pm.getPackageInfo(sPkgName, flag);
        }
        synchronized (PackageManagerHooks.class) {
            return pm.getPackageInfo(sPkgName, flag);
        }
    }

    static String getDeviceIdSafely(TelephonyManager tm) {
        TelephonyHooks.printStackTrace("getDeviceId");
        return "";
    }
}
