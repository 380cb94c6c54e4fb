/*
 * Shows or hides the soft keyboard for an EditText, using the InputMethodManager obtained from
 * ResourceUtils.getContext(). Showing is posted to the view's queue after a delay, 100 ms in
 * showImm or the caller's delay in showImmDelay, and requests focus before asking for display.
 * Hiding runs at once with the view's window token. Null EditTexts are ignored.
 */
package com.ss.android.ugc.core.utils;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtils {
    public static void showImm(final EditText editText) {
        if (editText != null) {
            editText.postDelayed(new Runnable() {
                public void run() {
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) ResourceUtils.getContext().getSystemService("input_method");
                    if (imm != null) {
                        // 1 is InputMethodManager.SHOW_IMPLICIT.
                        imm.showSoftInput(editText, 1);
                    }
                }
            }, 100);
        }
    }

    public static void hideImm(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) ResourceUtils.getContext().getSystemService("input_method");
            if (imm != null) {
                // Flag 0 sets no hide restriction, so an explicitly shown keyboard is hidden too.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    public static void showImmDelay(final EditText editText, long delay) {
        if (editText != null) {
            editText.postDelayed(new Runnable() {
                public void run() {
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) ResourceUtils.getContext().getSystemService("input_method");
                    if (imm != null) {
                        imm.showSoftInput(editText, 1);
                    }
                }
            }, delay);
        }
    }
}
