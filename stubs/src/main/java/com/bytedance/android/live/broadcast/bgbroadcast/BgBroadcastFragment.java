// Stand-in for the live-stream SDK's BgBroadcastFragment.
package com.bytedance.android.live.broadcast.bgbroadcast;

public class BgBroadcastFragment {
}
