// Stand-in for the live-stream SDK's FloatWindowManager.
package com.bytedance.android.livesdk.floatwindow;

public class FloatWindowManager {
}
