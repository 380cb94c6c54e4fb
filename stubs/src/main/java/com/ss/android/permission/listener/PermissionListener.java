// Stand-in for the permission library's per-permission listener (not served by any registry).
package com.ss.android.permission.listener;

public interface PermissionListener {
    void onPermissionGrant(String permission);

    void grantPermissionNow(String permission);

    void noPermissionBefore(String permission);

    void onPermissionDenied(String permission);
}
