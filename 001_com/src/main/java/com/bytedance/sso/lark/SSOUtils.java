/*
 * Package lookup and toast helpers for LarkSSOActivity. The toast pair builds on the application
 * context and shows through ToastUtils.hookToast, ignoring any exception, like SSOToastHelper.
 */
package com.bytedance.sso.lark;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class SSOUtils {
    static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {

        // With ReflectionCache.enableSyncBinder() true, the lookup runs under the
        // PackageManagerHooks class lock, excluding other code that holds it;
        // NameNotFoundException propagates to the caller.
        if (!ReflectionCache.enableSyncBinder()) {
            return pm.getPackageInfo(packageName, flags);
        } else {
            synchronized (PackageManagerHooks.class) {
                return pm.getPackageInfo(packageName, flags);
            }
        }

    }

    static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context.getApplicationContext(), resId, duration);
    }

    static void showHookedToast(Toast toast) {
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {
        }
    }
}
