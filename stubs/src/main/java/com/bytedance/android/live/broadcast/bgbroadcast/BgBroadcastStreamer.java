// Stand-in for the live-stream SDK's BgBroadcastStreamer.
package com.bytedance.android.live.broadcast.bgbroadcast;

public class BgBroadcastStreamer {
}
