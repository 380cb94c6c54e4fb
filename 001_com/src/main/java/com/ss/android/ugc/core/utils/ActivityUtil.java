package com.ss.android.ugc.core.utils;

/**
 * {@link ActivityUtils} under the name that some callers use.
 */
public final class ActivityUtil extends ActivityUtils {

    private ActivityUtil() {
    }
}
