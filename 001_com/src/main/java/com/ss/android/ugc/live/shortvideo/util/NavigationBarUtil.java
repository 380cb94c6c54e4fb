package com.ss.android.ugc.live.shortvideo.util;

import android.app.Activity;
import android.os.Build;

/**
 * Navigation bar handling of the short video screens.
 */
public class NavigationBarUtil {

    private NavigationBarUtil() {
    }

    /**
     * Paints the system navigation bar with color (Android 5.0 and later; earlier ones keep theirs).
     */
    public static void setColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().setNavigationBarColor(color);
    }
}
