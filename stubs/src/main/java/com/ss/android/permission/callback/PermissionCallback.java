// Stand-in for the permission library's result callback (not served by any registry).
package com.ss.android.permission.callback;

public interface PermissionCallback {
    void onPermissionsGrant(String... permissions);

    void onPermissionDenied(String... permissions);
}
