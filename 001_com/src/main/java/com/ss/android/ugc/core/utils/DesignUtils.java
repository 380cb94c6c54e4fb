package com.ss.android.ugc.core.utils;

import android.view.View;

/**
 * The entrance animations of the design guidelines: fades and slides of a view.
 */
public final class DesignUtils {

    private DesignUtils() {
    }

    public static void setAlpha(View view, float from, float to, long duration) {
        if (view == null) {
            return;
        }
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(duration).start();
    }

    public static void setTranslationX(View view, float from, float to, long duration) {
        if (view == null) {
            return;
        }
        view.setTranslationX(from);
        view.animate().translationX(to).setDuration(duration).start();
    }

    /** How far the view's left edge lies from the right edge of the screen, in pixels. */
    public static float getDistanceToScreenMargin(View view) {
        if (view == null) {
            return 0f;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return ResourceUtils.getScreenWidth() - location[0];
    }
}
