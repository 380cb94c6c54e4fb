// Stand-in for the ad download SDK's install/open reminder dialogs (not served by any registry): the stand-in has no finished downloads, so it never shows one.
package com.ss.android.downloadlib.addownload.a;

import android.app.Activity;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 Instance() {
        return INSTANCE;
    }

    /** Returns whether a dialog was shown; onQuit runs when the user leaves through it. */
    public boolean tryShowInstallDialog(Activity activity, boolean isQuit, Runnable onQuit) {
        return false;
    }

    public void resetInstallDialogHasShown() {
    }

    public void tryShowOpenAppDialog(Activity activity) {
    }
}
