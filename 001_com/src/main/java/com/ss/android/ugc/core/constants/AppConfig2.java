package com.ss.android.ugc.core.constants;

/**
 * Constants of {@link com.ss.android.ugc.core.config.AppConfig2}, under the name that some callers use.
 */
public final class AppConfig2 {

    private AppConfig2() {
    }

    public static final boolean IS_I18N = com.ss.android.ugc.core.config.AppConfig2.IS_I18N;
    public static final int AID = com.ss.android.ugc.core.config.AppConfig2.AID;
    public static final String FEEDBACK_APPKEY = com.ss.android.ugc.core.config.AppConfig2.FEEDBACK_APPKEY;
}
