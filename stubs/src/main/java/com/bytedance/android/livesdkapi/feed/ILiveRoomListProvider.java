// Stand-in for the live-stream SDK's room list provider.
package com.bytedance.android.livesdkapi.feed;

import android.os.Bundle;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import java.util.List;

public interface ILiveRoomListProvider {
    void loadMore(int type);

    int size();

    List<Room> getRoomList();

    void removeRoom(long roomId);

    Bundle getRoomArgs(int pos);

    int indexOf(Bundle bundle);

    void alterSpecificItem(int action, FeedItem item);
}
