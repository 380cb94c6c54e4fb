/*
 * Gives the bold system default typeface for numbers, whatever the context.
 */
package com.bytedance.android.livesdk.utils;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceUtils {
    private TypefaceUtils() {
    }

    public static Typeface getDefaultNumTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
