/*
 * Pairs the Room returned on entry with its EnterRoomExtra; both are public and null until set.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.ss.android.ugc.live.core.model.live.Room;

public class EnterRoomResult {
    public EnterRoomExtra extra;
    public Room room;
}
