package com.ss.android.ugc.live.live.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * The mic link a room is in, read from the room's link mic json: the channel and, for a battle
 * between anchors, its settings.
 */
public class RoomLinkInfo {
    @SerializedName("channel_id")
    @JSONField(name = "channel_id")
    public long channelId;

    @SerializedName("battle_settings")
    @JSONField(name = "battle_settings")
    public BattleSetting battleSetting;

    public static class BattleSetting {
        /** Length of the battle in seconds; 0 when the link is no battle. */
        @SerializedName("duration")
        @JSONField(name = "duration")
        public long duration;

        @SerializedName("theme")
        @JSONField(name = "theme")
        public String theme;
    }
}
