// Stand-in for the live-stream SDK's toast helper.
package com.bytedance.android.live.uikit.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class IESUIUtils {
    private IESUIUtils() {
    }

    public static void displayToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void displayToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
