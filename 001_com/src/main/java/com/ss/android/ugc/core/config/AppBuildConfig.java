package com.ss.android.ugc.core.config;

/**
 * The build constants of {@link AppConfig2}, under the name that some callers use.
 */
public final class AppBuildConfig {

    private AppBuildConfig() {
    }

    public static final boolean IS_I18N = AppConfig2.IS_I18N;
    public static final boolean IS_PLUGIN_MODE = AppConfig2.IS_PLUGIN_MODE;
}
