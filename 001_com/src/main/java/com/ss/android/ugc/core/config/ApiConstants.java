package com.ss.android.ugc.core.config;

public final class ApiConstants {

    private ApiConstants() {
    }

    public static final String API_HOST_HS = AppConfig2.IS_I18N ? "api.intl-app.example" : "api.app.example";

    public static final String API_URL_PREFIX_I = "https://" + API_HOST_HS;

    /** The questionnaire page that opens after the app is uninstalled. */
    public static final String UNINSTALL_QUESTION_URL = API_URL_PREFIX_I + "/hotsoon/in_app/uninstall_question/";

    /** The domain whose cookies are shared with the app's web pages. */
    public static final String COOKIE_HOST = AppConfig2.IS_I18N ? "intl-app.example" : "app.example";
}
