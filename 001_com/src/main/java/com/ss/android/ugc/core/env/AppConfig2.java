package com.ss.android.ugc.core.env;

/**
 * The build constants of {@link com.ss.android.ugc.core.config.AppConfig2}, under the name that some callers use.
 */
public final class AppConfig2 {

    private AppConfig2() {
    }

    public static final boolean IS_I18N = com.ss.android.ugc.core.config.AppConfig2.IS_I18N;
}
