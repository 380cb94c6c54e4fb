package com.ss.android.ugc.core.utils;

/**
 * {@link TimeFormatUtils} under the name that some callers use.
 */
public final class TimeUtils extends TimeFormatUtils {

    private TimeUtils() {
    }
}
