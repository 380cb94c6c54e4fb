/*
 * Each method does nothing when the context is null, and catches any exception thrown while
 * building or showing a toast so that showing one never throws to the caller. Every toast built
 * here goes through hookToast just before show. The toast itself is always created on the
 * application context, so it does not hold on to the caller's context.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static final int TOP_RED_COLOR = 0xFFFE2C55;

    private ToastUtils() {
    }

    /**
     * Called once with the freshly inflated view, on the calling thread, before the toast is
     * shown.
     */
    public interface ViewBinder {
        void bind(View view);
    }

    public static Toast hookToast(Toast toast) {
        return ToastHookUtils.hookToast(toast);
    }

    /**
     * The text is read through the given context before the guarded overload runs, so an unknown
     * id throws from getString here instead of being caught.
     */
    public static void centerToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        centerToast(context, context.getString(resId));
    }

    /** Shows a short toast in the middle of the screen; empty text shows nothing. */
    public static void centerToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        try {
            Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            hookToast(toast).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the text in white on a red bar at the top of the screen, for the given duration in
     * milliseconds; zero or less means a short toast.
     */
    public static void showTopRedToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        try {
            Context app = context.getApplicationContext();
            // Density turns dp into pixels: at density 3 the 12 dp padding becomes 36 px and the 4
            // dp corner radius becomes 12 px.
            float density = app.getResources().getDisplayMetrics().density;
            TextView text = new TextView(app);
            text.setText(resId);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setGravity(Gravity.CENTER);
            int padding = (int) (12 * density);
            text.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(TOP_RED_COLOR);
            background.setCornerRadius(4 * density);
            text.setBackground(background);

            Toast toast = new Toast(app);
            toast.setView(text);
            // FILL_HORIZONTAL stretches the bar across the whole screen width at the top.
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            // Only the two platform lengths exist, so the requested time is bucketed: 2001 or more
            // gives LENGTH_LONG, while 2000, zero or a negative value give LENGTH_SHORT.
            toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            hookToast(toast).show();
        } catch (Exception ignored) {
        }
    }

    /** Shows a toast with the given layout, which the binder fills before it shows. */
    public static void showCustomToast(Context context, int layoutId, ViewBinder binder) {
        if (context == null) {
            return;
        }
        try {
            // Inflating with the caller's context keeps its theme for the layout, and with a null
            // parent the root's layout params are not applied.
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            if (binder != null) {
                binder.bind(view);
            }
            Toast toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            hookToast(toast).show();
        } catch (Exception ignored) {
        }
    }
}
