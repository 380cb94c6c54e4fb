// Stand-in for the media recording library (medialib)'s StickerInvoker (not served by any registry).
package com.ss.android.medialib;

public class StickerInvoker {
    public static class a_2 {
    }
    public static void setSynthetiseListener(Object p0) {}
}
