/*
 * Builds toasts on the application context rather than the given one, and shows them through
 * ToastUtils.hookToast, ignoring any exception.
 */
package com.bytedance.sso.lark;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class SSOToastHelper {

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
