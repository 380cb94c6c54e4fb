/*
 * Dismisses a dialog and swallows any Throwable the dismissal throws.
 */
package com.ss.android.ies.userverify.ui;

import android.app.Dialog;

public class DialogUtils {
    static void dismissQuietly(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Throwable ignored){
        }
    }
}
