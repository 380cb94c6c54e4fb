// Stand-in for the common utility library's pluggable HTTP client (not served by any registry).
package com.bytedance.common.utility;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public abstract class NetworkClient {
    private static volatile NetworkClient sDefault;

    public static void setDefault(NetworkClient client) {
        sDefault = client;
    }

    public static NetworkClient getDefault() {
        return sDefault;
    }

    public String get(String url) throws Exception {
        return get(url, null);
    }

    public abstract String get(String url, Map<String, String> headers) throws Exception;

    public abstract String post(String url, List<Pair<String, String>> params, Map<String, String> headers)
            throws Exception;
}
