// Stand-in for the uikit library's shrunk toast helper (not served by any registry); same work as IESUIUtils.
package com.bytedance.ies.uikit.b;

import android.content.Context;

import com.bytedance.ies.uikit.util.IESUIUtils;

public final class a_2 {
    private a_2() {
    }

    public static void displayToast(Context context, int resId) {
        IESUIUtils.displayToast(context, resId);
    }

    public static void displayToast(Context context, String text) {
        IESUIUtils.displayToast(context, text);
    }
}
