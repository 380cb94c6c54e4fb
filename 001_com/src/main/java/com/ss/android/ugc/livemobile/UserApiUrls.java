/*
 * Holds the account and phone endpoints as full URLs. Each constant is buildUrl applied to a fixed
 * path, computed once when the class is initialized.
 */
package com.ss.android.ugc.livemobile;

import com.ss.android.ugc.core.config.AppConfig2;

public final class UserApiUrls {
    public final static String USER_REFRESH_CAPTCHA = buildUrl("/user/refresh_captcha/");
    public final static String USER_SEND_CODE_NEW = buildUrl("/passport/mobile/send_code/");
    public final static String USER_REGISTER = buildUrl("/passport/mobile/register/");

    public final static String USER_BIND_LOGIN = buildUrl("/passport/mobile/bind_login/");


    /**
     * Same path as USER_SEND_CODE_NEW, so the two constants hold equal strings.
     */
    public final static String USER_SEND_CODE = buildUrl("/passport/mobile/send_code/");
    public final static String USER_SEND_VOICE_CODE =
            buildUrl("/passport/mobile/send_voice_code/");
    public final static String USER_CHECK_MOBILE = buildUrl("/passport/mobile/send_code/v1/");
    public final static String USER_PREREGISTER = buildUrl("/passport/mobile/pre_register/");
    public final static String USER_REGISTER_BY_TICKET =
            buildUrl("/passport/mobile/register_by_ticket/");
    public final static String USER_LOGIN = buildUrl("/passport/mobile/login/");
    public final static String USERNAME_LOGIN = buildUrl("/passport/user/login/");
    public final static String USER_RESET_PASSWORD = buildUrl("/user/mobile/reset_password/");
    public final static String USER_CHANGE_PASSWORD = buildUrl("/user/mobile/change_password/");

    public final static String USER_BIND_MOBILE_V2 = buildUrl("/user/mobile/bind_mobile/v2/");
    public final static String USER_BIND_MOBILE = buildUrl("/passport/mobile/bind/v1/");
    public final static String USER_UNBIND_MOBILE = buildUrl("/user/mobile/unbind_mobile/");
    public final static String USER_CHANGE_MOBILE = buildUrl("/passport/mobile/change/v1/");
    public final static String USER_VALIDATE_CODE = buildUrl("/passport/mobile/validate_code/");
    public final static String USER_VALIDATE_CODE_V1 = buildUrl("/passport/mobile/validate_code/v1/");
    public final static String USER_QUICK_LOGIN = buildUrl("/passport/mobile/sms_login/");
    public final static String USER_CHECK_ENV = buildUrl("/passport/safe/check_env/v1/");

    public final static String USER_AUTH_LOGIN = buildUrl("/passport/auth/login/");

    public final static String CHECK_MOBILE_UNUSABLE =
            buildUrl("/passport/mobile/check_unusable/");
    public final static String CAN_CHECK_UNUSABLE_API =
            buildUrl("/passport/mobile/can_check_unusable/");

    public final static String USER_HAS_REGISTER = buildUrl("/passport/user/check_mobile_registered");


    static String buildUrl(String path){

        return ( AppConfig2.IS_I18N ? "https://intl.service.example" : "https://cn.service.example") + path;
    }
}
