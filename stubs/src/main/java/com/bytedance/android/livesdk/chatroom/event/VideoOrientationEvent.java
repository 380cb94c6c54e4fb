// Stand-in for the live-stream SDK's VideoOrientationEvent.
package com.bytedance.android.livesdk.chatroom.event;

public class VideoOrientationEvent {
}
