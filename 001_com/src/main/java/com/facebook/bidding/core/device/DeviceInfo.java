/*
 * Reads device and host-app facts. It gets a limit-ad-tracking flag from shared preferences. It
 * also gets the version name and code of the app's own package, found as the creator of a blank
 * PendingIntent and then looked up through PackageManagerLancet.
 */
package com.facebook.bidding.core.device;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public class DeviceInfo {

    public static final String PLATFORM = "Android";
    public static final String OS_VERSION = android.os.Build.VERSION.RELEASE;

    private final Context appContext;

    public DeviceInfo(Context context) {
        // Keeps only the application context, so the instance does not hold on to a shorter-lived
        // context.
        this.appContext = context.getApplicationContext();
    }

    public static boolean isLimitAdTracking(Context context) {
        // Mode 0 is MODE_PRIVATE. Returns false when the file or the key is absent.
        return context.getSharedPreferences("SDKIDFA", 0).getBoolean("limitAdTracking", false);
    }

    public String getCreatorPackageName() {
        PendingIntent pendingIntent = PendingIntent
                .getActivity(appContext, 0, new Intent(), 0);

        // Returns an empty string in this case. The version lookups then pass that empty name on
        // to the package lookup.
        if (pendingIntent == null) {
            return "";
        }

        // getCreatorPackage exists only from API 17; older releases fall back to getTargetPackage.
        return Build.VERSION.SDK_INT >= 17 ? pendingIntent.getCreatorPackage() : pendingIntent.getTargetPackage();
    }

    public String getAppVersionName() {
        String appVersion = null;
        try {
            // NameNotFoundException is swallowed, and the line below turns a null or empty
            // versionName into an empty string.
            appVersion = PackageManagerLancet.getPackageInfo(appContext.getPackageManager(), getCreatorPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return TextUtils.isEmpty(appVersion) ? "" : appVersion;
    }

    public int getAppVersionCode() {
        int versionCode = 0;
        try {
            // Returns 0 when the package lookup throws NameNotFoundException.
            versionCode = PackageManagerLancet.getPackageInfo(appContext.getPackageManager(), getCreatorPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }
}
