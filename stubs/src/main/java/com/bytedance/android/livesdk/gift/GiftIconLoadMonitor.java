// Stand-in for the live-stream SDK's GiftIconLoadMonitor.
package com.bytedance.android.livesdk.gift;

public class GiftIconLoadMonitor {
}
