/*
 * Fetches rate settings with a GET request on the rate_settings path under the API prefix and maps
 * the JSON body to RateSettingsResponse.
 */
package com.ss.android.ugc.live.player.bitrate;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.config.ApiConstants;

public class RateSettingsApi {

    private static final String urlPrefix = ApiConstants.API_URL_PREFIX_I;
    public static final String RATE_SETTINGS_URL = urlPrefix + "/hotsoon/settings/rate_settings/";

    /**
     * Exceptions propagate to the caller, which is the TaskManager callable in syncBitRateConfig.
     */
    public static RateSettingsResponse queryBitRateConfig() throws Exception {
        UrlBuilder builder = new UrlBuilder(RATE_SETTINGS_URL);
        return ApiExecutor.executeGetJSONObject(builder.build().toString(), RateSettingsResponse.class);
    }
}
