// Stand-in for the video editing SDK (VESDK)'s VERecordMode (not served by any registry).
package com.ss.android.vesdk;

public class VERecordMode {
    public static final int DUET = 0;
    public static final int REACTION = 0;
    public static final int DUET_KARAOKE = 0;
    public static final int DEFAULT = 0;
    public static final int CUSTOM_VIDEO_BG = 0;
}
