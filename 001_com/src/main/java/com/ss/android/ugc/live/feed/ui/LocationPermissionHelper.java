/*
 * Records in a private preference file whether the location permission dialog has been shown, and
 * reports whether fine location access is granted. The flag reads false until updateDialogShow
 * sets it true, and nothing here clears it. The permission check picks its method by the app's
 * target SDK.
 */
package com.ss.android.ugc.live.feed.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;

public class LocationPermissionHelper {
    public static boolean isDialogShow(Context context) {
        SharedPreferences sp = context.getSharedPreferences("location_permission_dialog_show",
                Context.MODE_PRIVATE);
        return sp.getBoolean("location_dialog_show_key", false);
    }

    public static void updateDialogShow(Context context) {
        SharedPreferences sp = context.getSharedPreferences("location_permission_dialog_show",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("location_dialog_show_key", true);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static boolean hasLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays 0 if the package lookup fails, which sends the check to the PermissionChecker
            // branch below.
            int targetSdkValue = 0;
            try {
                final PackageInfo info = PackageInfoHelper.getPackageInfoSafely(
                        context.getPackageManager(),
                        context.getPackageName(),
                        0
                );
                targetSdkValue = info.applicationInfo.targetSdkVersion;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            }
            final String permission = android.Manifest.permission.ACCESS_FINE_LOCATION;
            // Apps targeting M or later use runtime permissions, so the plain self-permission
            // result is enough.
            if (targetSdkValue >= Build.VERSION_CODES.M) {
                int status = ContextCompat.checkSelfPermission(context, permission);

                return status == PackageManager.PERMISSION_GRANTED;
            }
            // For older target SDKs, PermissionChecker also consults app-ops, since the
            // install-time grant alone would always read as granted.
            return PermissionChecker.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        // Before M, permissions are granted at install, so this returns true without checking.
        return true;
    }
}
