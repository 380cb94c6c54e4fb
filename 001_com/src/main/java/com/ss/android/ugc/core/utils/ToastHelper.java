package com.ss.android.ugc.core.utils;

import android.content.Context;

/**
 * The toasts of {@link ToastUtils}, under the name that some callers use.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showTopRedToast(Context context, int resId, int duration) {
        ToastUtils.showTopRedToast(context, resId, duration);
    }
}
