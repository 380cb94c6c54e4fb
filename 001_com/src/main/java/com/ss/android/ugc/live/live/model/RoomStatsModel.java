package com.ss.android.ugc.live.live.model;

import com.google.gson.annotations.SerializedName;

/**
 * The state of one live room, as {@code RoomStatsApi} reports it.
 */
public class RoomStatsModel {
    @SerializedName("room_id")
    public long roomId;
}
