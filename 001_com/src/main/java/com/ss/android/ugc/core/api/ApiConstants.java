package com.ss.android.ugc.core.api;

/**
 * Constants of {@link com.ss.android.ugc.core.config.ApiConstants}, under the name that some callers use.
 */
public final class ApiConstants {

    private ApiConstants() {
    }

    public static final String API_URL_PREFIX_I = com.ss.android.ugc.core.config.ApiConstants.API_URL_PREFIX_I;
}
