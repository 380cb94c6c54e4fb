// Stand-in for the uikit library's UI helper (not served by any registry).
package com.bytedance.ies.uikit.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bytedance.ies.uikit.toast.IDurationToast;
import com.bytedance.ies.uikit.toast.IToastType;
import com.bytedance.ies.uikit.toast.IViewInflatedListener;

public final class IESUIUtils {
    private IESUIUtils() {
    }

    public static void displayToast(Context context, int resId) {
        if (context == null || resId == 0) {
            return;
        }
        displayToast(context, context.getString(resId));
    }

    public static void displayToast(final Context context, final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(appContext(context), text, duration(context));
                place(context, toast);
                toast.show();
            }
        });
    }

    public static void displayToast(final Context context, final int layoutId, final IViewInflatedListener listener) {
        if (context == null || layoutId == 0) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(context).inflate(layoutId, null);
                if (listener != null) {
                    listener.onViewInflated(view);
                }
                Toast toast = new Toast(appContext(context));
                toast.setView(view);
                toast.setDuration(duration(context));
                place(context, toast);
                toast.show();
            }
        });
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static int duration(Context context) {
        return context instanceof IDurationToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    private static void place(Context context, Toast toast) {
        if (context instanceof IToastType && ((IToastType) context).showToastType() == IToastType.TYPE_TITLE) {
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ((IToastType) context).titleToastMargin());
        }
    }

    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
