/*
 * Declares two image-library setting keys: a Boolean switch that defaults to true, and an
 * InitOptConfig whose fields default to zero.
 */
package com.ss.android.ugc.core.image;

import com.ss.android.ugc.core.setting.SettingKey;

public interface ImageSettings {

    SettingKey<Boolean> ENABLE_BYTE_FRESCO = new SettingKey<>("enable_byte_fresco", true).panel("是否使用新的图片库", true);

    SettingKey<InitOptConfig> FRESCO_CONFIG_OPT = new SettingKey<>("fresco_config_opt", new InitOptConfig()).panel("低端机性能_图片库初始化配置", new InitOptConfig());
}
