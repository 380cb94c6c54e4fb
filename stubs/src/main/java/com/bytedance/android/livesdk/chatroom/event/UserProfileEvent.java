// Stand-in for the live-stream SDK's UserProfileEvent.
package com.bytedance.android.livesdk.chatroom.event;

public class UserProfileEvent {
}
