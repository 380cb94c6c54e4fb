/*
 * Tests whether a context's theme gives a value to the colorPrimary attribute from the app's own
 * package.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** Whether the context's theme is an AppCompat theme, which AppCompat views need. */
    public static boolean checkAppCompatTheme(Context context) {
        if (context == null) {
            return false;
        }
        // The attribute is looked up by name in the app's package; 0 means it is not there, and
        // the theme is then treated as not AppCompat.
        int attr = context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        if (attr == 0) {
            return false;
        }
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.hasValue(0);
        } finally {
            // A TypedArray must be recycled, which the finally block does even after the return
            // value is taken.
            a.recycle();
        }
    }
}
