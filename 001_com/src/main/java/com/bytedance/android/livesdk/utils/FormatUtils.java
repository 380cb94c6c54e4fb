/*
 * Formats with Locale.US, so digits and separators ignore the device's language.
 */
package com.bytedance.android.livesdk.utils;

import java.util.Locale;

public final class FormatUtils {
    private FormatUtils() {
    }

    public static String format(String pattern, Object... args) {
        return String.format(Locale.US, pattern, args);
    }
}
