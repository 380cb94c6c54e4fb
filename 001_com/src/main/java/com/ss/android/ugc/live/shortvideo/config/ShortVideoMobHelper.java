/*
 * Keeps the current take type in one static field that starts null and that any caller can read or
 * overwrite. Four string constants sit alongside it, but setTakeType accepts any string.
 */
package com.ss.android.ugc.live.shortvideo.config;

import com.meituan.robust.ChangeQuickRedirect;

public class ShortVideoMobHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String PHOTO_FILM_TYPE = "photo";
    public static final String TAKE_TYPE = "take";
    public static final String UPLOAD_TYPE = "upload";
    public static final String VIDEO_TAKE_TYPE = "videotake_type";
    public static String takeType;

    public static String getTakeType() {
        return takeType;
    }

    public static void setTakeType(String takeType) {
        ShortVideoMobHelper.takeType = takeType;
    }
}
