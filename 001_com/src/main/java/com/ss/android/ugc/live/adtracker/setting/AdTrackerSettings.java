/*
 * Declares the setting keys for ad tracking, each pairing a setting name with a fallback value.
 * TrackConfig controls how tracking URLs are sent, and the version keys feed event extras.
 */
package com.ss.android.ugc.live.adtracker.setting;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.adtracker.setting.model.TrackConfig;
import com.ss.android.ugc.live.adtracker.setting.model.TrackerSDKSettings;

public interface AdTrackerSettings {

    SettingKey<TrackConfig> AD_TRACK_CONFIG = new SettingKey<TrackConfig>("hotsoon_ad_track_config", new TrackConfig())
            .panel("广告 track 配置信息", new TrackConfig());

    /**
     * Works with AB_VERSION: TrackEventReporter adds AB_VERSION as "vid" to event extras only when
     * this flag is true and the version is not empty.
     */
    SettingKey<Boolean> ENABLE_APPEND_VID =
            new SettingKey<>("enable_append_vid", false).panel("log_extra中添加 vid 信息", false);
    SettingKey<String> AB_VERSION =
            new SettingKey<>("ab_version", "");

    SettingKey<TrackerSDKSettings> AD_TRACKER_SETTING = new SettingKey<TrackerSDKSettings>("ad_tracker_settings", new TrackerSDKSettings())
            .panel("广告监测SDK配置", new TrackerSDKSettings());
}
