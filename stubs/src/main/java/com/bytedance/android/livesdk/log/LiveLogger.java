// Stand-in for the live-stream SDK's LiveLogger.
package com.bytedance.android.livesdk.log;

public class LiveLogger {
}
