/*
 * Dismisses a dialog and swallows any Throwable the dismiss call raises, so callers never see it.
 */
package com.ss.android.ugc.live.main.survey.lancet;

import android.app.Dialog;

public class SurveyDialogHelper {
    static void dismissDialog(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Throwable t) {
            // Failures while dismissing are ignored.
        }
    }
}
