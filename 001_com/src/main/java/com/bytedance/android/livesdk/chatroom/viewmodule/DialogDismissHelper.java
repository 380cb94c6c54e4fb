/*
 * Dismisses a dialog and swallows any throwable, including the NullPointerException from a null
 * dialog, so callers never see a failed dismiss.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Dialog;

public class DialogDismissHelper {
    static void dismissSafely(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Throwable ignored) {

        }
    }
}
