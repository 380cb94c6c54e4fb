// Stand-in for the live-stream SDK's ToolbarButton.
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

public class ToolbarButton {
}
