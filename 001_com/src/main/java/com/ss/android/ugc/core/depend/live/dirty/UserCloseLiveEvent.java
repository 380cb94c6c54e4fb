package com.ss.android.ugc.core.depend.live.dirty;

/**
 * Posted when the user leaves a live room by closing it.
 */
public class UserCloseLiveEvent {
    private final long roomId;

    public UserCloseLiveEvent(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }
}
