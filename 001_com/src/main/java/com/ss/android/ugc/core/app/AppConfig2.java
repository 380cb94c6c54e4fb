package com.ss.android.ugc.core.app;

/**
 * The build constants of {@link com.ss.android.ugc.core.config.AppConfig2}, under the name that some callers use.
 */
public final class AppConfig2 {

    private AppConfig2() {
    }

    public static final boolean IS_I18N = com.ss.android.ugc.core.config.AppConfig2.IS_I18N;
    public static final boolean IS_VIGO = com.ss.android.ugc.core.config.AppConfig2.IS_VIGO;
    public static final boolean IS_FG = com.ss.android.ugc.core.config.AppConfig2.IS_FG;
    public static final int AID = com.ss.android.ugc.core.config.AppConfig2.AID;
    public static final String ACCOUNT_FAQ = com.ss.android.ugc.core.config.AppConfig2.ACCOUNT_FAQ;
}
