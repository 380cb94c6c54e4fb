// Stand-in for the live-stream SDK's StickerConverter.
package com.bytedance.android.live.broadcast.effect.sticker;

public class StickerConverter {
}
