// Stand-in for the live-stream SDK's login result event.
package com.bytedance.android.livesdk.chatroom.event;

public class LoginEvent {
    public boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }
}
