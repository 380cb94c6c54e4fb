// Stand-in for the live-stream SDK's ToolbarComponent.
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

public interface ToolbarComponent {
}
