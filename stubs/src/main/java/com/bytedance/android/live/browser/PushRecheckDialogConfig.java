// Stand-in for the live-stream SDK's PushRecheckDialogConfig.
package com.bytedance.android.live.browser;

public class PushRecheckDialogConfig {
}
