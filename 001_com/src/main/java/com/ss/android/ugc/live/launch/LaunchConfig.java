package com.ss.android.ugc.live.launch;

/**
 * Build-time launch settings read while the Application sets up its environment.
 */
public final class LaunchConfig {

    private LaunchConfig() {
    }

    public static final boolean I18N = AppBuildConfig.I18N;
}
