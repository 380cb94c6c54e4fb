// Stand-in for the live-stream SDK's ToolbarCommand.
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

public class ToolbarCommand {
}
