/*
 * Delegates to TimeUtils: 65 gives "1:05", and 3725 gives "1:02:05".
 */
package com.bytedance.android.livesdk.utils;

public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    public static String second2SimpleString(long seconds) {
        return TimeUtils.second2SimpleString(seconds);
    }
}
