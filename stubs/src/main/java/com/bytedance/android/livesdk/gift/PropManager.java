// Stand-in for the live-stream SDK's PropManager.
package com.bytedance.android.livesdk.gift;

public class PropManager {
}
