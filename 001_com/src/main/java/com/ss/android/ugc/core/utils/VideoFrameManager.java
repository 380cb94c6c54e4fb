package com.ss.android.ugc.core.utils;

/**
 * {@link ImageLoadUtils} under the name that some callers use.
 */
public final class VideoFrameManager extends ImageLoadUtils {

    private VideoFrameManager() {
    }
}
