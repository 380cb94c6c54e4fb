package com.ss.android.chat.message.util;

import android.app.Dialog;

public class DialogUtils {
    static void showSafely(Dialog dialog) {
        try {
            dialog.show();
        } catch (Throwable t) {
            // failures to show the dialog are ignored
        }
    }
}
