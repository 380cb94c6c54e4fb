/*
 * Answers the live promotion config from SettingKeys2 entries for three cases: creating a room,
 * the anchor and the audience. Each case has an on/off switch and a schema string. Every method
 * reads its setting at call time without caching, so a changed setting shows up on the next call.
 */
package com.ss.android.ugc.live.promotion;

import com.ss.android.ugc.core.t.RoomEntryConfig;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class PromotionServiceImpl implements RoomEntryConfig {

    @Override
    public boolean createRoomSwitch() {
        return SettingKeys2.HOTSOON_LIVE_PROMOTION_CREATE_ROOM_SWITCH.getValue();
    }

    @Override
    public String createRoomSchema() {
        return SettingKeys2.HOTSOON_LIVE_PROMOTION_CREATE_ROOM_SCHEME.getValue();
    }

    @Override
    public boolean anchorSwitch() {
        return SettingKeys2.HOTSOON_LIVE_PROMOTION_ANCHOR_SWITCH.getValue();
    }

    @Override
    public String anchorSchema() {
        return SettingKeys2.HOTSOON_LIVE_PROMOTION_ANCHOR_SCHEME.getValue();
    }

    @Override
    public boolean audienceSwitch() {
        return SettingKeys2.HOTSOON_LIVE_PROMOTION_AUDIENCE_SWITCH.getValue();
    }

    @Override
    public String audienceSchema() {
        return SettingKeys2.HOTSOON_LIVE_PROMOTION_AUDIENCE_SCHEME.getValue();
    }
}
