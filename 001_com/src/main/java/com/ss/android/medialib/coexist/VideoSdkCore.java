// Stand-in for the media recording library (medialib)'s VideoSdkCore (not served by any registry).
package com.ss.android.medialib.coexist;

public class VideoSdkCore {
    public static void setProduct(int p0) {}
    public static void init(android.content.Context p0) {}
}
