// Stand-in for the live-stream SDK's PanelActionEvent.
package com.bytedance.android.livesdk.chatroom.event;

public class PanelActionEvent {
}
