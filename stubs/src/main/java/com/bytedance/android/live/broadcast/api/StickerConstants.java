// Stand-in for the live-stream SDK's sticker constants.
package com.bytedance.android.live.broadcast.api;

public final class StickerConstants {
    public static final String STICKER_INTERACT = "sticker_interact";

    private StickerConstants() {
    }
}
