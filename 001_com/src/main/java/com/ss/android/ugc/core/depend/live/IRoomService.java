/*
 * Returns the current live Room as the live module sees it.
 */
package com.ss.android.ugc.core.depend.live;

import com.ss.android.ugc.core.model.user.Room;

public interface IRoomService {
    Room getCurrentRoom();
}
