// Stand-in for TTNet's SSID store (not served by any registry).
package com.bytedance.ttnet.utils;

import android.content.Context;

import java.util.Map;

public class SsidUtils {
    public static void saveSSIDs(Context context, Map<String, String> ssids) {
    }
}
