package com.ss.android.ugc.live.app.initialization.tasks.report;

import com.ss.android.common.applog.UrlConfig;
import com.ss.android.ugc.core.config.ApiConstants;

/**
 * Where AppLog sends its events and fetches its config: the app's own API host.
 */
public final class ReportConfigs {

    private ReportConfigs() {
    }

    public static UrlConfig getUrlConfigForApplog() {
        String prefix = ApiConstants.API_URL_PREFIX_I;
        return new UrlConfig(
                new String[]{prefix + "/service/2/app_log/"},
                new String[]{prefix + "/service/2/app_log_config/"});
    }
}
