/*
 * Shows or dismisses dialogs while discarding any Throwable. It also forwards date picker clicks
 * to the target before logging them.
 */
package com.ss.android.ugc.core.widget;

import android.app.Dialog;
import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SafeDialogs {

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

    /**
     * If the target's handler throws, the click is never logged.
     */
    public static void onClickView(DatePickerClickTarget target, View view) {
        target.CustomDatePicker__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
