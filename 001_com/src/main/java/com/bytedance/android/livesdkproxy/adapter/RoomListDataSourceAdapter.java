/*
 * Hands a host-side room list to the live SDK's shared LiveRoomListDataSource by wrapping it in an
 * anonymous ILiveRoomListProvider. The wrapper keeps the host provider and reads from it on every
 * call. Only size, getRoomArgs and indexOf reach the host provider; the other SDK methods are
 * answered inside the wrapper itself.
 */
package com.bytedance.android.livesdkproxy.adapter;

import android.os.Bundle;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.feed.ILiveRoomListProvider;
import com.bytedance.android.livesdkapi.feed.LiveRoomListDataSource;
import com.ss.android.ugc.core.depend.live.IHSLiveRoomListProvider;
import com.ss.android.ugc.core.depend.live.IHSRoomListDataSource;

import java.util.ArrayList;
import java.util.List;

public class RoomListDataSourceAdapter implements IHSRoomListDataSource {

    @Override
    public IHSLiveRoomListProvider getLiveRoomListProvider() {
        return null;
    }


    @Override
    public void setCurrentRoomList(IHSLiveRoomListProvider roomListProvider) {
        // A null provider leaves the SDK's current room list as it was; it is not cleared.
        if (roomListProvider != null) {
            LiveRoomListDataSource.instance().setCurrentRoomList(new ILiveRoomListProvider() {
                @Override
                public void loadMore(int type) {

                }

                // The count and the position lookups both come from the host provider, so SDK
                // positions index into the host's list.
                @Override
                public int size() {
                    return roomListProvider.size();
                }

                @Override
                public List<Room> getRoomList() {
                    // Returns a new empty list on every call rather than Room objects taken from
                    // the host provider.
                    return new ArrayList<>();
                }

                @Override
                public void removeRoom(long roomId) {
                }

                @Override
                public Bundle getRoomArgs(int pos) {
                    return roomListProvider.getRoomArgs(pos);
                }

                @Override
                public int indexOf(Bundle bundle) {
                    return roomListProvider.indexOf(bundle);
                }

                @Override
                public void alterSpecificItem(int action, FeedItem item) {


                }
            });
        }
    }
}
