// Stand-in for the APM launch timestamps holder (not served by any registry).
package com.bytedance.apm;

public class AppLaunchTimestamps {
    private static volatile long appLaunchStartTimestamp;
    private static volatile boolean debugMode;

    public static void setAppLaunchStartTimestamp(long timestamp) {
        appLaunchStartTimestamp = timestamp;
    }

    public static long getAppLaunchStartTimestamp() {
        return appLaunchStartTimestamp;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void extendHeader(String key, String value) {
    }
}
