// Stand-in for the live-stream SDK's FloatWindow.
package com.bytedance.android.livesdk.floatwindow;

public class FloatWindow {
}
