/*
 * Helpers for GoogleAuth that build a toast on the application context and show dialogs and toasts
 * while ignoring exceptions they throw.
 */
package com.ss.android.ugc.login.thirdplatform.google;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class GoogleToastUtils {
    static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    static void showDialogSafely(Dialog dialog) {
        try {
            dialog.show();
        } catch (Throwable ignored) {
        }
    }

    static void showToastSafely(Toast toast) {
        try {
            // The toast is shown through ToastUtils.hookToast; unlike showDialogSafely, this
            // catches Exception rather than every Throwable.
            ToastUtils.hookToast(toast).show();
        } catch (Exception ignored) {
        }
    }
}
