/*
 * Builds toasts on the application context through DetailFragment.createToast and shows them
 * through ToastUtils.hookToast.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class ToastHelper {
    static Toast makeToast(Context context, int text, int duration) {
        return DetailFragment.createToast(context.getApplicationContext(), text, duration);
    }

    static void showToast(Toast toast) {
        // Any Exception thrown while hooking or showing is swallowed, so the toast may silently
        // not appear.
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception ignore) {
        }
    }
}
