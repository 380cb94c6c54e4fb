/*
 * Declares login setting keys, each with a key name and a default value or type. All but one also
 * register a panel entry with a label and a panel default.
 */
package com.ss.android.ugc.login;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.login.model.LoginPriority;
import com.ss.android.ugc.login.thirdplatform.ThirdPartyPermissionParams;

public interface LoginSettings {

    SettingKey<Boolean> FACEBOOK_FRIEND_AUTH = new SettingKey<Boolean>("facebook_friends_authority", false)
            .panel("facebook 是否打开好友授权", false);

    /**
     * Typed by class rather than by a default value; its panel default is null.
     */
    SettingKey<LoginPriority> LOGIN_PRIORITY = new SettingKey<>("vigo_login_priority", LoginPriority.class)
            .panel("登录顺序", null);

    /**
     * The panel label gives 0 as hide and 1 as show for changing the language in the login dialog;
     * the default is 0.
     */
    SettingKey<Integer> LOGIN_LANG_SELECT = new SettingKey<Integer>("i18n_login_lang_select", 0)
            .panel("登录对话框修改语言：0：隐藏，1：显示", 0);

    SettingKey<Boolean> REPLACE_FB_BY_GOOGLE = new SettingKey<Boolean>("replace_fb_by_google", false)
            .panel("未安装fb时，若fb在第一位，则使用google替代fb", false);

    SettingKey<Boolean> ENABLE_INS_LANGUAGE = new SettingKey<Boolean>("enable_ins_language", false)
            .panel("是否允许在请求中设置语言", false);

    /**
     * The only key here with no panel entry.
     */
    SettingKey<ThirdPartyPermissionParams> THIRD_PLATFORM_PARAMS =
            new SettingKey<>("vigo_third_party_permission_params", ThirdPartyPermissionParams.class);

    SettingKey<Boolean> ENABLE_MOBILE_LOGIN_STATUS_CHECK =
            new SettingKey<Boolean>("enable_mobile_login_status_check", false)
                    .panel("是否开启登录优化", false);

    /**
     * The default is 60 for both the key and the panel; the label calls it the interval between
     * SMS code requests.
     */
    SettingKey<Integer> DEFAULT_MOBILE_CODE_RETRY_TIME =
            new SettingKey<Integer>("default_mobile_code_retry_time", 60)
                    .panel("短信验证码请求间隔", 60);

    /**
     * The key default is false while the panel default is true.
     */
    SettingKey<Boolean> ENABLE_AGE_GATE = new SettingKey<Boolean>("enable_age_gate", false)
            .panel("GR 是否开启 age gate", true);

    SettingKey<Integer> AGE_GATE_FREQUENCY = new SettingKey<Integer>("age_gate_frequency", 0)
            .panel("age gate 封禁时间", 0);

}
