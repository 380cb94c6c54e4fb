// Stand-in for the permission library's result callback under its listener package (not served by any registry).
package com.ss.android.permission.listener;

public interface PermissionCallback extends com.ss.android.permission.callback.PermissionCallback {
}
