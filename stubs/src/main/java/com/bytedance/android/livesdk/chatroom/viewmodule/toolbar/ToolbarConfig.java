// Stand-in for the live-stream SDK's ToolbarConfig.
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

public class ToolbarConfig {
}
