// Stand-in for the live-stream SDK's GiftDoodleStateEvent.
package com.bytedance.android.livesdk.chatroom.event;

public class GiftDoodleStateEvent {
}
