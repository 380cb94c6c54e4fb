// Stand-in for the uikit library's toast helper (not served by any registry).
package com.bytedance.ies.uikit.toast;

import android.content.Context;

import com.bytedance.ies.uikit.util.IESUIUtils;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void displayToast(Context context, int resId) {
        IESUIUtils.displayToast(context, resId);
    }

    public static void displayToast(Context context, String text) {
        IESUIUtils.displayToast(context, text);
    }
}
