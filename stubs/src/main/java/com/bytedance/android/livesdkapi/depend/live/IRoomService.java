// Stand-in for the live-stream SDK's current-room service.
package com.bytedance.android.livesdkapi.depend.live;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import java.util.List;

public interface IRoomService {
    List<Long> getLivingRoomIds() throws Exception;

    Room getCurrentRoom();

    boolean isInteracting();

    void setCurrentRoom(Room room);
}
