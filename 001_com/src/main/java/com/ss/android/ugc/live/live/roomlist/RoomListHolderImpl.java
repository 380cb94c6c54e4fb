/*
 * Holds the room list provider currently shown. It is null until set, and replacing it does not
 * release the previous one.
 */
package com.ss.android.ugc.live.live.roomlist;

public class RoomListHolderImpl implements LiveAudioPreviewPresenter {

  private RoomListProvider currentRoomList;

  @Override
  public RoomListProvider getLiveRoomListProvider() {
    return currentRoomList;
  }

  @Override
  public void setCurrentRoomList(RoomListProvider currentRoomList) {
    this.currentRoomList = currentRoomList;
  }
}
