// Stand-in for the live-stream SDK's ToolbarCommandDispatcher.
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

public class ToolbarCommandDispatcher {
}
