// Stand-in for the media recording library (medialib)'s ImageUtils (not served by any registry).
package com.ss.android.medialib.coexist.utils;

public class ImageUtils {
    public static int[] getImageSize(String p0) { return null; }
}
