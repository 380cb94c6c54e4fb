// Stand-in for the media recording library (medialib)'s MediaFileUtils (not served by any registry).
package com.ss.android.medialib;

public class MediaFileUtils {
    public static boolean checkFileExists(String p0) { return false; }
}
