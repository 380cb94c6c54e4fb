/*
 * Declares one integer setting, commerce_open_taobao_type, with default 1 and a panel entry
 * describing values 1 and 2.
 */
package com.ss.android.ugc.live.commerce.commodity;

import com.ss.android.ugc.core.setting.SettingKey;

public interface CommoditySettings {
    SettingKey<Integer> COMMERCE_OPEN_TAOBAO_TYPE = new SettingKey<Integer>("commerce_open_taobao_type", 1)
            .panel("打开淘宝方式", 1, "1: APP 方式打开淘宝", "2: H5 方式打开淘宝");
}
