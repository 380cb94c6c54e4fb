// Stand-in for the live-stream SDK's PlayerLog.
package com.bytedance.android.livesdk.player;

public class PlayerLog {
}
