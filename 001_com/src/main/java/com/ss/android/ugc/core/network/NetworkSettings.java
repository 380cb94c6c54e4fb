/*
 * Declares server-backed setting keys for the network layer, each with a remote key name and a
 * default value. Three of them also call panel with a label and a default.
 */
package com.ss.android.ugc.core.network;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.setting.SettingKey;

public interface NetworkSettings {
    /**
     * Defaults to on only for international builds, and it gates NetworkDependImpl's Cronet check.
     */
    SettingKey<Boolean> ENABLE_CRONET_CLIENT = new SettingKey<>("network_lib_upgrade", AppConfig2.IS_I18N);
    SettingKey<Boolean> ENABLE_ADD_COMMON_PARAMS = new SettingKey<>("add_common_params_in_post", true);
    SettingKey<Boolean> HS_CLIENT_CUSTOM_UA = new SettingKey<>("hs_client_custom_ua", false)
            .panel("火山全局使用自定义 UA", false);
    /**
     * Per its label, this is an integer mode: 0 adds no MAC, 1 adds the raw value, 2 adds its MD5
     * hash.
     */
    SettingKey<Integer> FEED_ADD_MAC_PARAMS = new SettingKey<>("feed_add_mac_params", 1)
            .panel("feed请求添加mac信息: 0, 不添加;1, 添加原始值;2, 添加md5加密之后的值", 1);
    SettingKey<Boolean> OKHTTP_ONLY_HTTP_1_1 = new SettingKey<>("okhttp_only_http_1_1", true)
            .panel("下载使用的 okhttpclient 是否只支持 http/1.1", true);
}
