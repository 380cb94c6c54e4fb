// Stand-in for the live-stream SDK's ActionEvent.
package com.bytedance.android.livesdk.chatroom.event;

public class ActionEvent {
}
