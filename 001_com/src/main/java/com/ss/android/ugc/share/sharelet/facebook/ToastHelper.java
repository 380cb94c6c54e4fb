/*
 * Builds toasts on the application context and shows them after passing them through
 * ToastUtils.hookToast.
 */
package com.ss.android.ugc.share.sharelet.facebook;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

class ToastHelper {
    static Toast makeToast(Context context, int id,int duration) {
        return Toast.makeText(context.getApplicationContext(), id, duration);
    }

    static void showToast(Toast toast) {
        try {
            // The toast shown is the one hookToast returns, which need not be the one passed in.
            Toast hookToast = ToastUtils.hookToast(toast);
            hookToast.show();
        } catch (Exception ignored) {
            // showing the toast is best-effort
        }
    }
}
