/*
 * Declares typed setting keys for URL dispatch, setting combining, request delay and
 * strict-request config, each with a storage name, a default value, and a panel entry that repeats
 * that default.
 */
package com.ss.android.ugc.core.depend.network;

import com.ss.android.ugc.core.setting.SettingKey;

public interface SettingKeys {
    SettingKey<Boolean> IS_ENABLE_URL_DISPATCHER = new SettingKey<>("is_enable_url_dispatcher", false)
            .panel("是否使用ttnet进行测速调度", false);

    SettingKey<Boolean> IS_ENABLE_SETTING_COMBINE = new SettingKey<>("is_enable_setting_combine", false)
            .panel("是否合并setting接口", false);

    SettingKey<RequestDelayModel> REQUEST_DELAY_CONFIG = new SettingKey<>("request_delay_config", new RequestDelayModel())
            .panel("启动接口delay配置", new RequestDelayModel());

    SettingKey<RequestStrictModel> REQUEST_STRICT_CONFIG = new SettingKey<>("request_strict_config", new RequestStrictModel())
            .panel("启动接口delay配置", new RequestStrictModel());
}
