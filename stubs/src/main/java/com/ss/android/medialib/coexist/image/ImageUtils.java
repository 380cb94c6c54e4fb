// Stand-in for the media recording library (medialib)'s ImageUtils (not served by any registry).
package com.ss.android.medialib.coexist.image;

public class ImageUtils {
    public static android.graphics.Bitmap decodeFromRaw(android.content.Context p0, int p1) { return null; }
}
