/*
 * Setting keys for prompt throttling: the minimum days between prompts, default 7, and the
 * close-count limit, default 1.
 */
package com.ss.android.ugc.live.inappupdate;

import com.ss.android.ugc.core.setting.SettingKey;

public interface UpdateSettings {
    SettingKey<Integer> UPDATE_ALERT_SHOW_INTERVAL =
            new SettingKey<>("update_alert_show_interval", 7);
    SettingKey<Integer> UPDATE_ALERT_SHOW_INTERVAL_SAME_VERSION =
            new SettingKey<>("update_alert_show_interval_same_version", 1);
}
