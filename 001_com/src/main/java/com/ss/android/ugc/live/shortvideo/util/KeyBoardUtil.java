/*
 * Shows and hides the soft keyboard for a view, sets a text field's cursor drawable by reflection,
 * and measures the bar below the content from the display sizes. Each method returns without
 * effect when its context, view or activity is null.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.lang.reflect.Field;

public final class KeyBoardUtil {

    private KeyBoardUtil() {
    }

    public static void showSoftKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested first because the input method shows its keyboard for the focused
        // view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Only the view's window token is used, so any view attached to the same window works.
     */
    public static void hideSoftKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A view that is not attached yet has no window token, and then nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sets the cursor drawable of a text field; older platforms only expose it through the
     * private field, so a failure leaves the default cursor.
     */
    public static void setCursorDrawable(TextView textView, int drawableRes) {
        if (textView == null) {
            return;
        }
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.setInt(textView, drawableRes);
        } catch (Exception ignored) {
        }
    }

    /**
     * Height in px of the navigation bar below the activity's content, 0 when there is none.
     */
    public static int getBottomBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // getSize leaves out system decorations, while getRealSize covers the whole display. For
        // example, a real height of 2340 and a usable height of 2210 give 130.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Clamped at 0, so a usable height larger than the real one never yields a negative
        // result.
        return Math.max(0, realSize.y - size.y);
    }
}
