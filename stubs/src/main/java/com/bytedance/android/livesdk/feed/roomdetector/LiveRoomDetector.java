// Stand-in for the live-stream SDK's room state detector; it never pings, so no callback fires.
package com.bytedance.android.livesdk.feed.roomdetector;

public class LiveRoomDetector extends RoomDetectorCallback.RoomDetectorCallbackAdapter {
    private final long roomId;
    private final long streamId;
    private final boolean preview;
    private final RoomDetectorCallback callback;
    private boolean running;

    public LiveRoomDetector(long roomId, long streamId, boolean preview, RoomDetectorCallback callback) {
        this.roomId = roomId;
        this.streamId = streamId;
        this.preview = preview;
        this.callback = callback;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }
}
