package com.ss.android.ugc.core.constants;

import com.ss.android.ugc.core.config.AppConfig2;

/**
 * Constants of {@link AppConfig2}, under the name that some callers use.
 */
public final class AppConstants {

    private AppConstants() {
    }

    public static final String SHARE_UTM_MEDIUM = AppConfig2.SHARE_UTM_MEDIUM;
    public static final String APP_NAME = AppConfig2.APP_NAME;
    public static final int AID = AppConfig2.AID;
}
