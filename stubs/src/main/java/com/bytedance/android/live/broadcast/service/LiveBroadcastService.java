// Stand-in for the live-stream SDK's LiveBroadcastService.
package com.bytedance.android.live.broadcast.service;

public class LiveBroadcastService {
}
