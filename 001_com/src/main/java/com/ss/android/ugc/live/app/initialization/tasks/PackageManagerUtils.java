/*
 * Wraps PackageManager.getPackageInfo so a lookup never throws. A null manager, a null package
 * name or any failure gives null instead.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageManagerUtils {
    private PackageManagerUtils() {
    }

    public static PackageInfo getPackageInfoSafely(PackageManager packageManager, String packageName, int flags) {
        if (packageManager == null || packageName == null) {
            return null;
        }
        try {
            return packageManager.getPackageInfo(packageName, flags);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
