package com.ss.android.ugc.core.appinfo;

/**
 * Constants of {@link com.ss.android.ugc.core.config.ApiConstants}, under the name that some callers use.
 */
public final class ApiConstants {

    private ApiConstants() {
    }

    public static final String UNINSTALL_QUESTION_URL = com.ss.android.ugc.core.config.ApiConstants.UNINSTALL_QUESTION_URL;
}
