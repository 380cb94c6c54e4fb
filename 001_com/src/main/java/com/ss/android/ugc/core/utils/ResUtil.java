package com.ss.android.ugc.core.utils;

/**
 * {@link ResourceUtils} under the name that some callers use.
 */
public final class ResUtil extends ResourceUtils {

    private ResUtil() {
    }
}
