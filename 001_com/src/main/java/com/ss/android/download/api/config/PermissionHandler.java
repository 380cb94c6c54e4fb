/*
 * Integrator hook for runtime permissions. It checks a single permission, starts a request that
 * reports through a callback, and takes the request result with the same arguments an Activity
 * receives.
 */
package com.ss.android.download.api.config;

import android.app.Activity;
import android.content.Context;

/**
 * 权限处理工具，具体获取权限的动作交由集成方处理
 */
public interface PermissionHandler {

    void requestPermission(Activity activity, String[] permissions, PermissionCallback callback);

    void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions,
                                   int[] grantResults);

    boolean hasPermission(Context context, String permission);

}
