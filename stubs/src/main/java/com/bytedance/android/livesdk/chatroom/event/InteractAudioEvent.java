// Stand-in for the live-stream SDK's audio interaction state event.
package com.bytedance.android.livesdk.chatroom.event;

public class InteractAudioEvent {
    public boolean mInteractState;

    public InteractAudioEvent(boolean interactState) {
        this.mInteractState = interactState;
    }
}
