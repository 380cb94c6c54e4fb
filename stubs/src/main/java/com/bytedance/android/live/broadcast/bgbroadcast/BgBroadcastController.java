// Stand-in for the live-stream SDK's BgBroadcastController.
package com.bytedance.android.live.broadcast.bgbroadcast;

public class BgBroadcastController {
}
