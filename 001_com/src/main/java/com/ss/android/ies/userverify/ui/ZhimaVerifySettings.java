/*
 * Declares the integer setting enable_zhima_verify, which defaults to 0.
 */
package com.ss.android.ies.userverify.ui;

import com.ss.android.ugc.core.setting.SettingKey;

public interface ZhimaVerifySettings {
    SettingKey<Integer> IS_ENABLE_ZHIMA_VERIFY = new SettingKey<>("enable_zhima_verify", 0);//未开启zhima
}
