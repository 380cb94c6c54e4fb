// Stand-in for the app log library's common request parameters (not served by any registry).
package com.ss.android.common.applog;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetUtil {
    private static final Map<String, String> sCustomParams = new LinkedHashMap<>();

    public static void addCustomParams(String key, String value) {
        if (key == null) {
            return;
        }
        synchronized (sCustomParams) {
            if (value == null) {
                sCustomParams.remove(key);
            } else {
                sCustomParams.put(key, value);
            }
        }
    }

    public static void putCommonParams(Map<String, String> params, boolean isApi) {
        if (params == null) {
            return;
        }
        AppLog.putIdentityParams(params);
        synchronized (sCustomParams) {
            for (Map.Entry<String, String> e : sCustomParams.entrySet()) {
                if (!params.containsKey(e.getKey())) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    public static String addCommonParams(String url, boolean isApi) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        Map<String, String> params = new LinkedHashMap<>();
        putCommonParams(params, isApi);
        StringBuilder sb = new StringBuilder(url);
        Uri uri = Uri.parse(url);
        boolean hasQuery = url.indexOf('?') >= 0;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (uri.getQueryParameter(e.getKey()) != null) {
                continue;
            }
            sb.append(hasQuery ? '&' : '?');
            hasQuery = true;
            sb.append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
        }
        return sb.toString();
    }

    public static int checkHttpRequestException(Throwable t, String[] remoteIp) {
        return AppLog.checkHttpRequestException(t, remoteIp);
    }
}
