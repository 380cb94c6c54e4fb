package com.ss.android.ugc.circle.post.pictext.ui;

import android.app.Dialog;

public class DialogShowHelper {
    // Shows the dialog and ignores any error thrown while showing it.
    static void showDialogSafely(Dialog dialog) {
        // Callers cannot tell whether the dialog actually appeared.
        try {
            dialog.show();
        } catch (Throwable e) {
        }
    }
}
