/*
 * Shows or dismisses a dialog and swallows any Throwable the call raises, so a failure never
 * reaches the caller.
 */
package com.ss.android.ugc.live.detail.comment.view;

import android.app.Dialog;

public class SafeDialogs {
    static void dismissSafely(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Throwable ignored) {
        }
    }

    static void showSafely(Dialog dialog) {
        try {
            dialog.show();
        } catch (Throwable ignored) {
        }
    }
}
