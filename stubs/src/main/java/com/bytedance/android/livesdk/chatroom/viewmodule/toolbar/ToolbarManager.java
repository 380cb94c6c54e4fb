// Stand-in for the live-stream SDK's ToolbarManager.
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

public class ToolbarManager {
}
