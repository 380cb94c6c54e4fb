/*
 * Builds toasts from the application context and shows them through ToastUtils.hookToast,
 * swallowing any exception so that a failed toast never reaches the caller.
 */
package com.ss.android.downloadlib.ui;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class ToastHelper {
    static Toast makeToast(Context context, CharSequence text, int duration) {
        // The application context replaces the given one; a null context throws here, since only
        // showToast catches exceptions.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    static void showToast(Toast toast) {
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception ex) {
        }
    }


}
