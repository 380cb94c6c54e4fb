/*
 * Names the scenes that can ask for location. Each constant holds its own SettingKey of
 * FrequencySetting.
 */
package com.ss.android.ugc.live.dialog;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.setting.SettingKeys2;

public enum Scene {
    VIDEO_SUBMIT(SettingKeys2.VIDEO_SUBMIT_LBS_CONFIG),
    PROFILE_ENTER(SettingKeys2.PROFILE_ENTER_LBS_CONFIG),
    LIVE_NEARBY(SettingKeys2.LIVE_NEARBY_ENTER_LBS_CONFIG),
    VIGO_CITY_GPS(SettingKeys2.VIGO_CITY_GPS_CONFIG),
    VIGO_VIDEO_SUBMIT_GPS(SettingKeys2.VIGO_VIDEO_SUBMIT_GPS_CONFIG),
    VIGO_CITY_LBS(SettingKeys2.VIGO_CITY_LBS_CONFIG),
    VIGO_VIDEO_SUBMIT_LBS(SettingKeys2.VIGO_VIDEO_SUBMIT_LBS_CONFIG);

    /**
     * Set once by the constructor and public, so callers read a scene's setting key straight from
     * the constant.
     */
    public final SettingKey<FrequencySetting> SETTING;

    Scene(SettingKey<FrequencySetting> setting) {
        this.SETTING = setting;
    }
}
