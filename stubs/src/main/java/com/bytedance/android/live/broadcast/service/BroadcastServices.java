// Stand-in for the live-stream SDK's BroadcastServices.
package com.bytedance.android.live.broadcast.service;

public class BroadcastServices {
}
