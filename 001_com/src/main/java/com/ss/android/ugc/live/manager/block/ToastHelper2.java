/*
 * Builds a toast through BoeBlock using the application context instead of the given context.
 * Shows a toast after passing it through ToastUtils.hookToast, and ignores any exception raised
 * while showing it.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class ToastHelper2 {

    static Toast makeToast(Context context, CharSequence text, int duration) {
        return BoeBlock.access$600(context.getApplicationContext(), text, duration);
    }

    static void showHookedToast(Toast toast) {
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {
        }
    }
}
