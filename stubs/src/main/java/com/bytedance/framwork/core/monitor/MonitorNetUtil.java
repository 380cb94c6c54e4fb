// Stand-in for the monitor library's network type helper; it always answers unknown (not served by any registry).
package com.bytedance.framwork.core.monitor;

import android.content.Context;

public class MonitorNetUtil {
    public enum NetworkType {
        NONE(0),
        MOBILE(1),
        MOBILE_2G(2),
        MOBILE_3G(3),
        WIFI(4),
        MOBILE_4G(5),
        UNKNOWN(-1);

        private final int value;

        NetworkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static NetworkType getNetworkType(Context context) {
        return NetworkType.UNKNOWN;
    }
}
