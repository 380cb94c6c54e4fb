// Stand-in for the live-stream SDK's BaseDialogFragment2.
package com.bytedance.android.livesdk.chatroom.interact.dialog.pksetting;

public class BaseDialogFragment2 {
}
