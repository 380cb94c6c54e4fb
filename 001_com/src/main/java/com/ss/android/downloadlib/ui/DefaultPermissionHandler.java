/*
 * Checks and requests Android runtime permissions and reports a request's outcome to a
 * PermissionCallback. requestPermission stores the callback, and onRequestPermissionsResult later
 * answers it from the activity's result. Below Android M, where permissions are granted at install
 * time, the callback hears granted at once.
 */
package com.ss.android.downloadlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.download.api.config.PermissionHandler;

public class DefaultPermissionHandler implements PermissionHandler {

    private PermissionCallback callback;

    @Override
    public boolean hasPermission(Context context, String permission) {
        if (context == null) {
            // A null context is treated as not having the permission.
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.callback = callback;
            // Request code 1 is fixed; onRequestPermissionsResult does not check the code it
            // receives.
            activity.requestPermissions(permissions, 1);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission's result decides the outcome; an empty result array, as for an
        // interrupted request, calls nothing. The stored callback is kept afterwards, not cleared.
        if (grantResults.length > 0 && callback != null) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                callback.onDenied(permissions[0]);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
            }
        }
    }
}
