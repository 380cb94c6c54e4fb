// Stand-in for the live-stream SDK's GiftLogger.
package com.bytedance.android.livesdk.gift.dialog;

public class GiftLogger {
}
