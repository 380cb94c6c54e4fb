/*
 * Builds toasts from the application context through SetDebugInfoBlock.makeToast and shows them
 * through ToastUtils.hookToast.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class ToastHelper {
    static Toast makeToast(Context context, CharSequence content, int duration) {
        return SetDebugInfoBlock.makeToast(context.getApplicationContext(), content, duration);
    }

    static void showToast(Toast toast) {
        // Any exception raised while hooking or showing is caught and dropped, so the caller
        // carries on.
        try {
            ToastUtils.hookToast(toast).show();////////toast hook
        } catch (Exception e) {
            // ignore
        }
    }
}
