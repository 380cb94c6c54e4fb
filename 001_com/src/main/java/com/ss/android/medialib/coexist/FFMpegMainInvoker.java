// Stand-in for the media recording library (medialib)'s FFMpegMainInvoker (not served by any registry).
package com.ss.android.medialib.coexist;

public class FFMpegMainInvoker {
    public static String base64EncodePath(String p0) { return p0; }
    public static int ffmpegMainRun(String p0) { return 0; }
    public static int ffmpegMainRun(String p0, com.ss.android.medialib.coexist.ProgressListener p1) { return 0; }
}
