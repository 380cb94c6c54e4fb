// Stand-in for the live-stream SDK's LiveClickLogger.
package com.bytedance.android.livesdk.log;

public class LiveClickLogger {
}
