/*
 * Turns the AppEnv into static constants. ENV is fetched once when the class first initializes,
 * and every field computed from a call reads it then. Only IS_PLUGIN_MODE, the server list and
 * ACCOUNT_FAQ are literals.
 */
package com.ss.android.ugc.core.config;

import com.ss.android.ugc.core.env.AppEnv;

/**
 * Build constants read once from the {@link AppEnv} that the Application stores at construction.
 */
public final class AppConfig2 {

    private AppConfig2() {
    }

    /**
     * Must stay above the fields that read it, since static initializers run in text order. If
     * getAppEnv returns null here, initialization fails with ExceptionInInitializerError, and
     * later uses of the class also fail.
     */
    private static final AppEnv ENV = AppEnv.Holder.getAppEnv();

    public static final boolean IS_I18N = ENV.isI18n();
    /**
     * equals is called on the literal, so a null flavor gives false instead of throwing.
     */
    public static final boolean IS_VIGO = "vigo".equals(ENV.getFlavorApp());
    public static final boolean IS_FG = "fg".equals(ENV.getFlavorApp());
    /**
     * A constant literal, so the compiler inlines it into callers; changing it means recompiling
     * them.
     */
    public static final boolean IS_PLUGIN_MODE = false;

    public static final int AID = ENV.getAppId();
    public static final String APP_NAME = ENV.getAppName();
    public static final String FEEDBACK_APPKEY = ENV.getFeedbackAppKey();

    public static final String FACEBOOK_APP_ID = ENV.getFaceBookAppId();
    public static final String GOOGLE_APP_ID = ENV.getGoogleAppId();
    public static final String GOOGLE_CLIENT_ID = ENV.getGoogleAppId();
    public static final String LINE_APP_ID = ENV.getLineAppId();
    public static final String TWITTER_APP_ID = ENV.getTwitterAppId();
    public static final String TWITTER_APP_SECRET = ENV.getTwitterAppSecret();
    public static final String TWITTER_KEY = ENV.getTwitterAppId();
    public static final String TWITTER_SECRET = ENV.getTwitterAppSecret();
    public static final int VK_APP_ID = ENV.getVkAppId();
    public static final String VK_APP_SECRET = ENV.getVkAppSecret();
    public static final String NAVER_APP_ID = ENV.getNaverAppId();
    public static final String NAVER_APP_SECRET = ENV.getNaverAppSecret();
    public static final String INS_APP_ID = ENV.getInsAppId();

    /**
     * Plain concatenation: flavor fg gives fg_android, and a null flavor gives null_android.
     */
    public static final String SHARE_UTM_MEDIUM = ENV.getFlavorApp() + "_android";

    /** Servers that hand out the network configuration in regions outside the home market. */
    public static final String[] I18N_APP_DM_SERVERS = {"dm.intl-app.example", "dm16.intl-app.example"};

    /**
     * Unlike the hosts in ApiConstants, this address does not switch with IS_I18N.
     */
    public static final String ACCOUNT_FAQ = "https://www.app.example/inapp/faq/account/";
}
