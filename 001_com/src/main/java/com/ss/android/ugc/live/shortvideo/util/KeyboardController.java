/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, plus a height
 * check that estimates whether the keyboard is visible. The show and hide helpers ignore null
 * arguments and swallow any exception, so a bad context or window simply does nothing.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardController {
    /**
     * The context must be an Activity; any other context fails the cast inside the try, and the
     * call is silently ignored.
     */
    public static void hideKeyboard(Context context) {
        if (context != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            } catch (Exception e) {
            }
        }

    }

    public static void showKeyboard(Context context) {
        if (context != null) {
            try {
                // toggleSoftInput flips the current keyboard state rather than only showing it, so
                // calling this while the keyboard is up may hide it.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
        }
    }

    public static boolean isKeyboardShown(View rootView) {
        // A gap of more than 100 dp between the view's bottom and the visible frame's bottom
        // counts as a keyboard. At density 3.0 the threshold is 300 px, so a bottom of 2340
        // against a frame bottom of 1500 (diff 840) returns true.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = Math.abs(rootView.getBottom() - r.bottom);
        return (heightDiff > softKeyboardHeight * dm.density);
    }

    public static void hideKeyboard(Context context, IBinder token) {
        if (context != null && token != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(token, 0);
            } catch (Exception e) {
            }
        }

    }

    public static void showKeyboard(Context context, View view) {
        if (context != null && view != null) {
            try {
                // Focus is requested first so that showSoftInput has a focused target. For an
                // EditText, the cursor then moves to the end of the text.
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
                if (view instanceof EditText) {
                    ((EditText) view).setSelection(((EditText) view).getText().toString().length());
                }
            } catch (Exception e) {
            }
        }
    }

    public static void hideKeyboard(Context context, Window window) {
        if (context != null && window != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
            } catch (Exception e) {
            }
        }

    }

}
