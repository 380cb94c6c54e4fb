package com.ss.android.ugc.core.constants;

import com.ss.android.ugc.core.config.AppConfig2;

/**
 * Constants of {@link AppConfig2}, under the name that some callers use.
 */
public final class BuildConstants {

    private BuildConstants() {
    }

    public static final boolean IS_I18N = AppConfig2.IS_I18N;
}
