/*
 * Declares the setting keys for the frontier URL, the wss switch and a debug frontier URL shown on
 * a panel.
 */
package com.ss.android.websocket.config;

import com.ss.android.ugc.core.setting.SettingKey;

public interface WebSocketSettings {
    SettingKey<String> FRONRIER_URL = new SettingKey<>("frontier_url", "");
    SettingKey<Boolean> ENABLE_WSS = new SettingKey<>("enable_wss", false);

    SettingKey<String> DEBUG_FRONRIER_URL =
        new SettingKey<String>("android_debug_frontier_url", "").panel("调试使用的长连接地址", "");
}
