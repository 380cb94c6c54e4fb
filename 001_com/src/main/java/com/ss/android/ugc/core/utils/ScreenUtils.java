/*
 * Forwards screen and status bar size queries to ResourceUtils and StatusBarUtils2, and puts an
 * activity into sticky immersive full screen.
 */
package com.ss.android.ugc.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenHeight() {
        return ResourceUtils.getScreenHeight();
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils2.getStatusBarHeight(context);
    }

    /** Hides the status and navigation bars until the user swipes them back. */
    public static void makeFullScreen(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // FLAG_FULLSCREEN hides the status bar at the window level, alongside the system UI flags
        // set on the decor view.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The LAYOUT flags let content draw under the hidden bars and keep the layout stable when
        // the bars come back. IMMERSIVE_STICKY shows swiped-in bars briefly over the content and
        // then hides them again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
