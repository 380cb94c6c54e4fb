package com.ss.android.ugc.core.utils;

/**
 * {@link CookieUtils} under the name that some callers use.
 */
public final class CookieHelper extends CookieUtils {

    private CookieHelper() {
    }
}
