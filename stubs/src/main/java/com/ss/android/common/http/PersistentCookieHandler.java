// Stand-in for the common network library's cookie handler that also keeps cookies in SharedPreferences (not served by any registry).
package com.ss.android.common.http;

import android.content.SharedPreferences;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersistentCookieHandler extends CookieHandler {
    private final CookieHandler mDelegate;
    private final SharedPreferences mPrefs;
    private LogReporter mLogReporter;
    private int mCookieStoreMode;

    public PersistentCookieHandler(CookieHandler delegate, SharedPreferences prefs) {
        mDelegate = delegate;
        mPrefs = prefs;
    }

    public void setLogReport(LogReporter reporter) {
        mLogReporter = reporter;
    }

    public void setCookieStoreMode(int mode) {
        mCookieStoreMode = mode;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        Map<String, List<String>> result = mDelegate != null ? mDelegate.get(uri, requestHeaders) : null;
        if (result != null && result.containsKey("Cookie")) {
            return result;
        }
        Map<String, List<String>> out = result == null ? new HashMap<>() : new HashMap<>(result);
        if (mPrefs != null && uri != null && uri.getHost() != null) {
            String stored = mPrefs.getString(uri.getHost(), null);
            if (stored != null && !stored.isEmpty()) {
                out.put("Cookie", Collections.singletonList(stored));
            }
        }
        return out;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if (mDelegate != null) {
            mDelegate.put(uri, responseHeaders);
        }
        if (mPrefs == null || uri == null || uri.getHost() == null || responseHeaders == null) {
            return;
        }
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null || !"Set-Cookie".equalsIgnoreCase(entry.getKey())) {
                continue;
            }
            for (String value : entry.getValue()) {
                int end = value.indexOf(';');
                pairs.add(end >= 0 ? value.substring(0, end) : value);
            }
        }
        if (pairs.isEmpty()) {
            return;
        }
        try {
            mPrefs.edit().putString(uri.getHost(), String.join("; ", pairs)).apply();
        } catch (Exception e) {
            if (mLogReporter != null) {
                mLogReporter.report("SSPersistentCookieHandler", String.valueOf(e));
            }
        }
    }
}
