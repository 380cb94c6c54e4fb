// Stand-in for the media recording library (medialib)'s StickerManager (not served by any registry).
package com.ss.android.medialib;

public class StickerManager {
    private static final StickerManager INSTANCE = new StickerManager();

    public static StickerManager getInstance() { return INSTANCE; }
    public void stopSynthetise() {}
}
