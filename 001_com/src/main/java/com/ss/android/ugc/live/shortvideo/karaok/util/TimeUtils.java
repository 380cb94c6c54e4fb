package com.ss.android.ugc.live.shortvideo.karaok.util;

import com.ss.android.ugc.live.tools.utils.VideoTimeFormatter;

/**
 * Time labels of the karaoke screens.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * A play position or length in ms as "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public static String formatVideoDuration(long duration) {
        return VideoTimeFormatter.formatVideoDuration((int) duration);
    }
}
