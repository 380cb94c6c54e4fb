/*
 * Holds a list of Room objects behind a getter and a setter. The list is stored as given, so later
 * changes a caller makes to it show through.
 */
package com.ss.android.ugc.live.feed.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.live.core.model.live.Room;

import java.util.List;

public class FeedRoomMore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Room> mRoomList;

    public FeedRoomMore() {
    }

    public List<Room> getRoomList() {
        return this.mRoomList;
    }

    public void setRoomList(List<Room> roomList) {
        this.mRoomList = roomList;
    }
}
