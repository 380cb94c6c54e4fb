package com.ss.android.ugc.core.utils;

/**
 * {@link TimeFormatUtils} under the name that some callers use.
 */
public final class TimeFormatUtils2 extends TimeFormatUtils {

    private TimeFormatUtils2() {
    }
}
