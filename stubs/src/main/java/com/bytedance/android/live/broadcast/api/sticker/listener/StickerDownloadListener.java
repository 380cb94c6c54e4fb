// Stand-in for the live-stream SDK's StickerDownloadListener.
package com.bytedance.android.live.broadcast.api.sticker.listener;

public interface StickerDownloadListener {
}
