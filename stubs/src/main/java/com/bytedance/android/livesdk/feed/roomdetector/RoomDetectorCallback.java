// Stand-in for the live-stream SDK's room state detector callback.
package com.bytedance.android.livesdk.feed.roomdetector;

public interface RoomDetectorCallback {
    boolean onPingCheck();

    void onRoomFinished();

    void onUserNotInRoom();

    void onPingError(int errorCode);

    void onIllegal(long startTime, long time);

    default void start() {
    }

    default void stop() {
    }

    class RoomDetectorCallbackAdapter implements RoomDetectorCallback {
        @Override
        public boolean onPingCheck() {
            return false;
        }

        @Override
        public void onRoomFinished() {
        }

        @Override
        public void onUserNotInRoom() {
        }

        @Override
        public void onPingError(int errorCode) {
        }

        @Override
        public void onIllegal(long startTime, long time) {
        }
    }
}
