package com.ss.android.ugc.core.config;

/**
 * The build constants of {@link AppConfig2}, under the name that some callers use.
 */
public final class BuildFlags {

    private BuildFlags() {
    }

    public static final boolean IS_I18N = AppConfig2.IS_I18N;
}
