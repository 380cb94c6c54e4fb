// Stand-in for the live-stream SDK's GiftDialogLogger.
package com.bytedance.android.livesdk.gift.dialog;

public class GiftDialogLogger {
}
