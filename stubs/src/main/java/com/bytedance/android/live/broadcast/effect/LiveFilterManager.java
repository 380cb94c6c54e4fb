// Stand-in for the live-stream SDK's LiveFilterManager.
package com.bytedance.android.live.broadcast.effect;

public class LiveFilterManager {
}
