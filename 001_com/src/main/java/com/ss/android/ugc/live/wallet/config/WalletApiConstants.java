/*
 * Holds the two https URL prefixes for wallet requests, both built from the shared
 * ApiConstants.API_HOST_HS host.
 */
package com.ss.android.ugc.live.wallet.config;

import com.ss.android.ugc.core.config.ApiConstants;

public class WalletApiConstants {

    public static final String API_URL_PREFIX_I = "https://" + ApiConstants.API_HOST_HS;

    public static final String API_URL_PREFIX_S = "https://"+ ApiConstants.API_HOST_HS;
}
