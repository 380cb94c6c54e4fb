/*
 * Declares the NoticeInfo setting under the key "hotsoon_merchant_setting", with a panel label
 * attached.
 */
package com.ss.android.ugc.live.manager;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.manager.config.NoticeInfo;

public interface MerchantSettings {
    SettingKey<NoticeInfo> MERCHANT_SETTING = new SettingKey<NoticeInfo>("hotsoon_merchant_setting", NoticeInfo.class).panel("设置 - 商家功能 入口信息", null);
}
