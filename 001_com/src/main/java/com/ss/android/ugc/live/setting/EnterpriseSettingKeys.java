/*
 * Declares a single enterprise-account key, stored under the name hotsoon_enterprise_phone, that
 * reads its value as an EnterpriseSettings object and gives panel a null value.
 */
package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.setting.model.EnterpriseSettings;

public interface EnterpriseSettingKeys {

    /**
     * 企业号相关设置，相关链接和修改链接
     */
    static final SettingKey<EnterpriseSettings> HOTSOON_ENTERPRISE = new SettingKey<>("hotsoon_enterprise_phone", EnterpriseSettings.class)
            .panel("企业号相关设置，相关链接和修改链接", null);
}
