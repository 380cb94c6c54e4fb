/*
 * Gets and sets the IHSLiveRoomListProvider that supplies the current room list.
 */
package com.ss.android.ugc.core.depend.live;

public interface IHSRoomListDataSource {
    IHSLiveRoomListProvider getLiveRoomListProvider();

    void setCurrentRoomList(IHSLiveRoomListProvider roomListProvider);
}
