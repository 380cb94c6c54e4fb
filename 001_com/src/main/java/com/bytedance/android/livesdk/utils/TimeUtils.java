package com.bytedance.android.livesdk.utils;

import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Seconds as m:ss, or h:mm:ss from one hour on. */
    public static String second2SimpleString(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    /** Seconds as mm:ss, or hh:mm:ss from one hour on. */
    public static String second2String(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
