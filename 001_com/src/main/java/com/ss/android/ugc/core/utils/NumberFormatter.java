package com.ss.android.ugc.core.utils;

/**
 * {@link DisplayCountUtils} under the name that some callers use.
 */
public final class NumberFormatter extends DisplayCountUtils {

    private NumberFormatter() {
    }
}
