/*
 * Dismisses a dialog and swallows any Throwable the dismiss raises.
 */
package com.bytedance.android.livesdk.base;

import android.app.Dialog;

public class DialogUtils {
    static void dismissSafely(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Throwable throwable) {
        }
    }
}
