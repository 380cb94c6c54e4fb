/*
 * Creates toasts on the application context and shows them through ToastUtils.hookToast.
 * Exceptions thrown while showing are caught and ignored, so callers never see them.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class VerifyCountToastHelper {

    static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    static void showHookedToast(Toast toast) {
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {
        }
    }
}
