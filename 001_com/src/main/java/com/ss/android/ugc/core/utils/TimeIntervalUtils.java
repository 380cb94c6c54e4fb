package com.ss.android.ugc.core.utils;

/**
 * {@link TimeFormatUtils} under the name that some callers use.
 */
public final class TimeIntervalUtils extends TimeFormatUtils {

    private TimeIntervalUtils() {
    }
}
