/*
 * Null-tolerant visibility helpers: a null view counts as not visible and the setters ignore it.
 * INVISIBLE also counts as not visible.
 */
package com.ss.android.ugc.core.utils;

import android.view.View;

public final class ViewVisibilityUtils {

    private ViewVisibilityUtils() {
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void visible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void gone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
