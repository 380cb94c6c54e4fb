// Stand-in for the app log library's custom parameter entry point (not served by any registry).
package com.ss.android.common.applog;

public class AppLogParams {
    public static void addCustomParams(String key, String value) {
        NetUtil.addCustomParams(key, value);
    }
}
