/*
 * Reports a hybrid monitoring event with ids, event type and name, the source platform and four
 * JSON payloads.
 */
package com.ss.android.ugc.core.web;

import org.json.JSONObject;

public interface IHSHybridMonitor {
    enum  HSHybridMonitorPlatform {
        PLATFORM_H5(0),
        PLATFORM_APPBRAND(1),
        PLATFORM_RN(2),
        PLATFORM_LYNX(3),
        PLATFORM_FLUTTER(4),
        PLATFORM_NATIVE(5);

        /**
         * Integer code of each platform, from 0 for H5 up to 5 for native.
         */
        public final int platform;

        HSHybridMonitorPlatform(int platform) {
            this.platform = platform;
        }

    }

    void monitor(String aid, String bid, String eventType,
                 String eventName, HSHybridMonitorPlatform platform,
                 JSONObject logInfo, JSONObject metric, JSONObject category,
                 JSONObject value);
}
