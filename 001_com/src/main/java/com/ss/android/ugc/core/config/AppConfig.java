package com.ss.android.ugc.core.config;

/**
 * The build constants of {@link AppConfig2}, under the name that some callers use.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static final boolean IS_I18N = AppConfig2.IS_I18N;
    public static final boolean IS_VIGO = AppConfig2.IS_VIGO;
    public static final int AID = AppConfig2.AID;
    public static final String FEEDBACK_APPKEY = AppConfig2.FEEDBACK_APPKEY;
    public static final String APP_NAME = AppConfig2.APP_NAME;
}
