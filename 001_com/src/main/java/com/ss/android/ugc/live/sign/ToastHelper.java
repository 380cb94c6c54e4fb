/*
 * Builds toasts on the application context and shows them through ToastUtils.hookToast, ignoring
 * any exception thrown while showing.
 */
package com.ss.android.ugc.live.sign;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class ToastHelper {
    static Toast makeToast(Context context, int resId, int duration) {
        // Using the application context keeps the toast from referring to the calling activity,
        // which may finish right after showing it, as publishVideoFailed does.
        return Toast.makeText(context.getApplicationContext(), resId, duration);
    }

    static void showToast(Toast toast) {
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {
            // failures while showing the toast are ignored
        }
    }
}
