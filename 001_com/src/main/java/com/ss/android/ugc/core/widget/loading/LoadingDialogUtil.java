/*
 * Static pass-throughs that hand the activity to DialogManager for showing and dismissing its
 * loading dialog; the private constructor keeps the class from being instantiated.
 */
package com.ss.android.ugc.core.widget.loading;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ss.android.ugc.core.widget.dialog.DialogManager;

/**
 * Shows and hides the activity's loading dialog through {@link DialogManager}.
 */
public final class LoadingDialogUtil {

    private LoadingDialogUtil() {
    }

    public static ProgressDialog show(Activity activity) {
        return DialogManager.show(activity);
    }

    public static void dismiss(Activity activity) {
        DialogManager.dismiss(activity);
    }
}
