/*
 * Declares the "flutter_config" setting key with a new FlutterConfig as its default, plus a panel
 * entry that carries its own FlutterConfig instance.
 */
package com.ss.android.ugc.live.flutter;

import com.ss.android.ugc.core.setting.SettingKey;

public interface FlutterSettingKeys {
    SettingKey<FlutterConfig> FLUTTER_CONFIG_SETTING_KEY = new SettingKey<>("flutter_config", new FlutterConfig())
            .panel("flutter 默认配置", new FlutterConfig());
}
