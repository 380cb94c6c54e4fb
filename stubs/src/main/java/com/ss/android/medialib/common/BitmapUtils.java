// Stand-in for the media recording library (medialib)'s BitmapUtils (not served by any registry).
package com.ss.android.medialib.common;

public class BitmapUtils {
    public static void saveBitmapWithPath(android.graphics.Bitmap p0, String p1, Object p2) {}
}
