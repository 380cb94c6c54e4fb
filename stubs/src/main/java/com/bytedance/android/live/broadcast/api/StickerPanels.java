// Stand-in for the live-stream SDK's sticker panel names.
package com.bytedance.android.live.broadcast.api;

public final class StickerPanels {
    public static final String GESTURE_PANEL = "gesture";

    private StickerPanels() {
    }
}
