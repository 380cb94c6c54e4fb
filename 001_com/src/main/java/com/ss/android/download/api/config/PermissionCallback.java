/*
 * Result of a permission request: success, or the name of a permission that was denied.
 */
package com.ss.android.download.api.config;

public interface PermissionCallback {

    void onGranted();

    void onDenied(String permission);

}
