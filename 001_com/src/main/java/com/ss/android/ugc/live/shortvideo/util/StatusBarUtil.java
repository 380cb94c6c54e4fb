package com.ss.android.ugc.live.shortvideo.util;

import android.app.Activity;

import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;

/**
 * Status bar handling of the short video screens.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Makes the activity's window full screen, so the status bar is hidden.
     */
    public static void hideStatusBar(Activity activity) {
        StatusBarUtils2.hideStatusBar(activity);
    }
}
