// Stand-in for the live-stream SDK's StickerComposer.
package com.bytedance.android.live.broadcast.effect.sticker.composer;

public class StickerComposer {
}
