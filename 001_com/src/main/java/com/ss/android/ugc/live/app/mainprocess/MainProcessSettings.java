/*
 * Declares three setting keys: a boolean switch for install-app tracker reporting, off by default
 * and shown on a settings panel, and two long intervals for install and recent app sending that
 * default to 0.
 */
package com.ss.android.ugc.live.app.mainprocess;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.setting.TTAppSettingKey;

public interface MainProcessSettings {
    SettingKey<Boolean> INSTALL_APP_TRACKER_EVENT = new SettingKey<>("install_app_tracker", Boolean.valueOf(false))
            .panel("应用安装列表埋点上报", false);

    TTAppSettingKey<Long> SEND_INSTALL_APPS_INTERVAL = new TTAppSettingKey<>("send_install_apps_interval", 0L);

    TTAppSettingKey<Long> SEND_RECENT_APPS_INTERVAL = new TTAppSettingKey<>("send_recent_apps_interval", 0L);
}
