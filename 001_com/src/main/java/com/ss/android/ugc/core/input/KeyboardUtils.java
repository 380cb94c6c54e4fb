/*
 * Static helpers that hide or show the soft keyboard through the system InputMethodManager, plus a
 * height check that guesses whether it is showing. The hide variants differ only in where the
 * window token comes from: an Activity's decor view, an explicit token, or a Window's decor view.
 * Every helper that touches the manager returns early on null arguments and swallows any
 * exception, so a failed call just does nothing.
 */
package com.ss.android.ugc.core.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    public static void hideKeyboard(Context ctx) {
        if (ctx == null) {
            return;
        }
        try {
            InputMethodManager imm =
                    (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The Context must be an Activity; any other Context throws a ClassCastException here,
            // which the catch drops, so nothing is hidden.
            imm.hideSoftInputFromWindow(((Activity) ctx).getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void showKeyboard(Context ctx) {
        if (ctx == null) {
            return;
        }
        try {
            InputMethodManager imm =
                    (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current state rather than forcing it open, so calling this
            // while the keyboard is already up closes it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // ignore
        }
    }

    public static boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        // If the root view's bottom lies more than 100dp below the visible frame's bottom, the
        // keyboard counts as shown; e.g. at density 3 the limit is 300px, so a bottom of 2000 and
        // a frame bottom of 1200 give 800 and return true.
        return Math.abs(heightDiff) > softKeyboardHeight * dm.density;
    }

    public static void hideKeyboard(Context ctx, IBinder token) {
        if (ctx == null) {
            return;
        }
        if (token == null) {
            return;
        }
        try {
            InputMethodManager imm =
                    (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, 0);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void showKeyboard(Context ctx, View v) {
        if (ctx == null) {
            return;
        }
        if (v == null) {
            return;
        }

        try {
            // Focus comes first because the input method only shows for the view that holds focus.
            v.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
            if (v instanceof EditText) {
                ((EditText) v).setSelection(((EditText) v).getText().toString().length());
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public static void hideKeyboard(Context ctx, Window window) {
        if (ctx == null) {
            return;
        }
        if (window == null) {
            return;
        }
        try {
            InputMethodManager imm =
                    (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
            // ignore
        }
    }

}
