/*
 * Shows or dismisses a Dialog and discards anything either call throws, so the caller's code after
 * it still runs.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Dialog;

public class DialogSafeHelper {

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
