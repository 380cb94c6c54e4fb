// Stand-in for the live-stream SDK's PushRecheckDialogConfig.
package com.bytedance.android.livesdk.gift.dialog.viewmodel;

public class PushRecheckDialogConfig {
}
