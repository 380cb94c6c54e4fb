package com.ss.android.ugc.core.utils;

/**
 * {@link DialogUtils} under the name that some callers use.
 */
public final class ViewInflaters extends DialogUtils {

    private ViewInflaters() {
    }
}
