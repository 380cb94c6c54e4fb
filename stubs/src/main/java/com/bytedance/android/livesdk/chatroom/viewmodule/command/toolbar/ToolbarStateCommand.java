// Stand-in for the live-stream SDK's ToolbarStateCommand.
package com.bytedance.android.livesdk.chatroom.viewmodule.command.toolbar;

public class ToolbarStateCommand {
}
