// Stand-in for the live-stream SDK's SyncStickersCallback.
package com.bytedance.android.live.broadcast.api.sticker.listener;

public class SyncStickersCallback {
}
