/*
 * Builds toasts from the application context and shows them through ToastUtils.hookToast,
 * swallowing any exception thrown while wrapping or showing them.
 */
package com.ss.android.ugc.live.ad.detail;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class AdToasts {
    static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context.getApplicationContext(), resId, duration);
    }

    static void showHookedToast(Toast toast) {
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception ignored) {

        }
    }
}
