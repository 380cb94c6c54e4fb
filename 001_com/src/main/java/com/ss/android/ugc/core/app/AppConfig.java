package com.ss.android.ugc.core.app;

import com.ss.android.ugc.core.config.AppConfig2;

/**
 * The build constants of {@link AppConfig2}, under the name that some callers use.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static final boolean IS_I18N = AppConfig2.IS_I18N;
    public static final boolean IS_FG = AppConfig2.IS_FG;
}
