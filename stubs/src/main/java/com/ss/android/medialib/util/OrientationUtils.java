// Stand-in for the media recording library (medialib)'s OrientationUtils (not served by any registry).
package com.ss.android.medialib.util;

public class OrientationUtils {
    public static void rotateRectForOrientation(int p0, android.graphics.Rect p1, android.graphics.Rect p2) {}
}
