package com.ss.android.ugc.live.live.roomlist;

/**
 * A room list that tells its listeners when its rooms change.
 */
public interface RoomListObservable {

    interface Listener {
        void onChange();
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
