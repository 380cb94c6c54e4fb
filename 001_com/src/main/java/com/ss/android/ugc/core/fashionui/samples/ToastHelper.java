/*
 * makeToast builds a normal toast on the given Context's application context. showHookedToast
 * passes a toast through ToastUtils.hookToast and shows whatever that call returns.
 */
package com.ss.android.ugc.core.fashionui.samples;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class ToastHelper {
    static Toast makeToast(Context context, CharSequence content, int duration) {
        Context appContext = context.getApplicationContext();
        Toast toast = ToastKt.access$makeNormalToast(appContext, content, duration);
        return toast;
    }

    static void showHookedToast(Toast toast) {
        // Any Exception from hooking or showing is swallowed, so a failure just leaves no toast on
        // screen.
        try {
            Toast hookToast = ToastUtils.hookToast(toast);
            hookToast.show();
        } catch (Exception ignored) {
        }
    }
}
