/*
 * Clips a view to a rounded rectangle through its outline, on Lollipop and later only.
 */
package com.ss.android.ugc.core.utils;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

public class CornerUtils {

    protected CornerUtils() {
    }

    /** Clips the view to a rounded rectangle with the given corner radius in pixels. */
    public static void roundCorner(View view, final int radius) {
        // Outline clipping needs API 21, so older devices keep square corners.
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // A zero or negative radius turns clipping off and restores the default outline taken from
        // the background.
        if (radius <= 0) {
            view.setClipToOutline(false);
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the size at each outline query, so the corners follow later resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
