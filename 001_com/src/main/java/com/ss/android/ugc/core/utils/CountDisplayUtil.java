package com.ss.android.ugc.core.utils;

/**
 * {@link DisplayCountUtils} under the name that some callers use.
 */
public final class CountDisplayUtil extends DisplayCountUtils {

    private CountDisplayUtil() {
    }
}
