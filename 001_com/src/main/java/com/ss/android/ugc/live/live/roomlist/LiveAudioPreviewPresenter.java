package com.ss.android.ugc.live.live.roomlist;

/**
 * Holds the room list that the feed showed last, so the live pages opened from it can page through
 * the same rooms.
 */
public interface LiveAudioPreviewPresenter {

    RoomListProvider getLiveRoomListProvider();

    void setCurrentRoomList(RoomListProvider currentRoomList);
}
