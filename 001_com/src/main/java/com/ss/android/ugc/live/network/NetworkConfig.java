package com.ss.android.ugc.live.network;

import com.ss.android.ugc.core.config.AppConfig2;

/**
 * Network-side build flags. I18N picks the overseas config servers; it follows the app's own
 * region flag.
 */
public class NetworkConfig {
    public static final boolean I18N = AppConfig2.IS_I18N;
}
