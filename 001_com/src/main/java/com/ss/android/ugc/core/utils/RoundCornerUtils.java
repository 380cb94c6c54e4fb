package com.ss.android.ugc.core.utils;

/**
 * {@link CornerUtils} under the name that some callers use.
 */
public final class RoundCornerUtils extends CornerUtils {

    private RoundCornerUtils() {
    }
}
