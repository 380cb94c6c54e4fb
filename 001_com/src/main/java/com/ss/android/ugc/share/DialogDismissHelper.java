package com.ss.android.ugc.share;

import android.app.Dialog;

public class DialogDismissHelper{
    // Dismisses the dialog, ignoring anything thrown while doing so.
    static void dismissDialogSafely(final Dialog dialog) {
        try {
            RecyclerShareDialog2.dismissDialog(dialog);
        } catch (Throwable e) {
        }
    }
}
