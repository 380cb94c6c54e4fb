/*
 * Dismisses or shows a dialog while swallowing any Throwable, so a failing window operation never
 * reaches the caller.
 */
package com.bytedance.android.live.broadcast.widget;

import android.app.Dialog;

public class DialogSafeHelper {

    static void dismissSafely(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Throwable throwable){

        }
    }

    static void showSafely(Dialog dialog) {
        try {
            dialog.show();
        } catch (Throwable throwable) {

        }
    }
}
