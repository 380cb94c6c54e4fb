/*
 * Builds toasts on the application context instead of the caller's context, and shows them through
 * ToastUtils.hookToast, dropping any Exception thrown while showing.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class ToastHelper {

    static Toast makeToast(Context context, CharSequence text, int duration) {
        Context application = context.getApplicationContext();
        return Toast.makeText(application, text, duration);
    }

    static void showSafely(Toast toast) {
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {

        }
    }

}
