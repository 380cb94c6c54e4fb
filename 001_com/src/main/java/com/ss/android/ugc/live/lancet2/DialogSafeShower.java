package com.ss.android.ugc.live.lancet2;

import android.app.Dialog;

public class DialogSafeShower {
    /**
     * Any Throwable from show() is swallowed, so callers cannot tell whether the dialog appeared.
     */
    static void showSafely(Dialog dlg) {
        try {
            dlg.show();
        } catch (Throwable e) {
            // Failures while showing the dialog are ignored.
        }

    }
}
