/*
 * Shows a progress dialog at once. Back cannot cancel it, so the caller keeps the returned dialog
 * and dismisses it when done.
 */
package com.bytedance.android.livesdk.utils;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressDialogUtils {
    private ProgressDialogUtils() {
    }

    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
