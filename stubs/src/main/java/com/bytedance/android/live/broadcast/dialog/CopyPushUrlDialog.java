// Stand-in for the live-stream SDK's CopyPushUrlDialog.
package com.bytedance.android.live.broadcast.dialog;

public class CopyPushUrlDialog {
}
