package com.ss.android.ugc.core.constants;

/**
 * Constants of {@link com.ss.android.ugc.core.config.ApiConstants}, under the name that some callers use.
 */
public final class ApiConstants {

    private ApiConstants() {
    }

    public static final String API_URL_PREFIX_I = com.ss.android.ugc.core.config.ApiConstants.API_URL_PREFIX_I;
    public static final String API_HOST_HS = com.ss.android.ugc.core.config.ApiConstants.API_HOST_HS;
    public static final String UNINSTALL_QUESTION_URL = com.ss.android.ugc.core.config.ApiConstants.UNINSTALL_QUESTION_URL;
}
