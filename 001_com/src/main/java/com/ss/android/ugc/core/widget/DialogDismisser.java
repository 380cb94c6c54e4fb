/*
 * Hands a dialog to SelectorDialog.access$600 and discards any Throwable, so callers never see a
 * failure.
 */
package com.ss.android.ugc.core.widget;

import android.app.Dialog;

public class DialogDismisser {

    static void dismissQuietly(Dialog dialog) {
        try {
            SelectorDialog.access$600(dialog);
        } catch (Throwable ignored) {

        }
    }
}
