// Stand-in for the live-stream SDK's PushRecheckDialogConfig.
package com.bytedance.android.live.broadcast.api.model;

public class PushRecheckDialogConfig {
}
