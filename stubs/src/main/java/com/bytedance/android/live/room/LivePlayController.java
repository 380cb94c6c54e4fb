// Stand-in for the live-stream SDK's LivePlayController.
package com.bytedance.android.live.room;

public class LivePlayController {
}
