// Stand-in for the common network library's cookie handler over the WebView cookie store (not served by any registry).
package com.ss.android.common.http;

import android.webkit.CookieManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewCookieHandler extends CookieHandler {
    private final CookieManager mCookieManager;
    private LogReporter mLogReporter;

    public WebViewCookieHandler(CookieManager cookieManager) {
        mCookieManager = cookieManager;
    }

    public void setLogReport(LogReporter reporter) {
        mLogReporter = reporter;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        Map<String, List<String>> result = new HashMap<>();
        if (uri == null || mCookieManager == null) {
            return result;
        }
        String cookie = mCookieManager.getCookie(uri.toString());
        if (cookie != null && !cookie.isEmpty()) {
            result.put("Cookie", Collections.singletonList(cookie));
        }
        return result;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if (uri == null || responseHeaders == null || mCookieManager == null) {
            return;
        }
        String url = uri.toString();
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            String key = entry.getKey();
            if (key == null || entry.getValue() == null) {
                continue;
            }
            if ("Set-Cookie".equalsIgnoreCase(key) || "Set-Cookie2".equalsIgnoreCase(key)) {
                for (String value : new ArrayList<>(entry.getValue())) {
                    mCookieManager.setCookie(url, value);
                    if (mLogReporter != null) {
                        mLogReporter.report("SSCookieHandler-set-cookie", uri.getHost());
                    }
                }
            }
        }
    }
}
