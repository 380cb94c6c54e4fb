/*
 * Shows short toasts centered on screen, using the context ResUtil holds. Empty text or a missing
 * context shows nothing. Every toast passes through hookToast before show, and it returns the
 * toast as is, so it is the one place to adjust them all.
 */
package com.bytedance.android.livesdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;
import com.bytedance.android.live.core.utils.ResUtil;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void centerToast(int resId) {
        centerToast(ResUtil.getString(resId));
    }

    public static void centerToast(String text) {
        Context context = ResUtil.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        hookToast(toast).show();
    }

    public static Toast hookToast(Toast toast) {
        return toast;
    }
}
