// Stand-in for the live-stream SDK's PK state change event.
package com.bytedance.android.livesdk.chatroom.event;

public class PkStateEvent {
    public int what;
    public boolean isPk;

    public PkStateEvent(int what, boolean isPk) {
        this.what = what;
        this.isPk = isPk;
    }
}
