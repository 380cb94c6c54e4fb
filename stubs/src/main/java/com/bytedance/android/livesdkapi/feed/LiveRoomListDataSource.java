// Stand-in for the live-stream SDK's current room list holder.
package com.bytedance.android.livesdkapi.feed;

public final class LiveRoomListDataSource {
    private static final LiveRoomListDataSource INSTANCE = new LiveRoomListDataSource();

    private volatile ILiveRoomListProvider currentRoomList;

    private LiveRoomListDataSource() {
    }

    public static LiveRoomListDataSource instance() {
        return INSTANCE;
    }

    public void setCurrentRoomList(ILiveRoomListProvider provider) {
        currentRoomList = provider;
    }

    public ILiveRoomListProvider getCurrentRoomList() {
        return currentRoomList;
    }
}
