package com.ss.android.ugc.core.depend.live;

import android.os.Bundle;

/**
 * The rooms a live screen can swipe through.
 */
public interface IHSLiveRoomListProvider {
    int size();

    Bundle getRoomArgs(int position);

    int indexOf(Bundle bundle);
}
