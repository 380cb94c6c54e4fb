/*
 * Builds toasts through TransparentShareProxyActivity with the application context, and shows them
 * wrapped by ToastUtils.hookToast, ignoring any exception raised while hooking or showing.
 */
package com.ss.android.ugc.share.sharelet.youtube;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class ToastHelper {
    static Toast createToast(Context context, CharSequence text, int duration) {
        return TransparentShareProxyActivity.access$600(context.getApplicationContext(), text, duration);
    }

    static void showToast(Toast toast) {
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception unused) {
        }
    }
}
