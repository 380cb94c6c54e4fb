/*
 * Checks a web page's cookies after a load and sends one status report about the login cookies.
 * monitorCookieLost parses the url, does nothing unless a user is logged in, and looks up the
 * cookie-sharing host list for the host's last two labels. Then it reads the WebView cookie string
 * for the url and counts the login cookie names in it. All reports go to
 * b.monitorStatusAndDuration under the same key, "hybrid_cookie_error", and differ only in their
 * "state" value: "ok", "lost" or "host_empty".
 */
package com.ss.android.ugc.browser.live.hybrid;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.framwork.core.monitor.b;
import com.bytedance.ttnet.config.AppConfig;
import com.ss.android.ugc.core.di.GraphProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CookieMonitor {
    /**
     * Names of the login cookies; a page counts as "ok" only when all four appear in its cookie
     * string.
     */
    private static List<String> loginCookieNames = new ArrayList<>();
    static {
        loginCookieNames.add("sessionid");
        loginCookieNames.add("sid_tt");
        loginCookieNames.add("sid_guard");
        loginCookieNames.add("uid_tt");
    }
    // Reports whether the login cookies are present for the url while the user is logged in.
    public static void monitorCookieLost(Context context, String loadUrl) {
        if (!TextUtils.isEmpty(loadUrl)) {
            Uri uri;
            try {
                // A url that fails to parse ends the check with no report.
                uri = Uri.parse(loadUrl);
            } catch (Exception e) {
                return;
            }
            if (context != null && uri != null && !TextUtils.isEmpty(uri.getHost())) {
                // When no user is logged in, nothing is reported, because there are no login
                // cookies to expect.
                if (GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
                    String host = uri.getHost();
                    String secondHost = HostUtils.getSecondHost(host);
                    // The lookup key is the short host with a leading dot, e.g. host "m.a.example"
                    // gives ".a.example".
                    List<String> specialHost = AppConfig.getInstance(context).getShareCookieHostList("." + secondHost);
                    if (specialHost != null && !specialHost.isEmpty()) {
                        StringBuilder hostBuilder = new StringBuilder();
                        for (String item : specialHost) {
                            // Joins the hosts with a trailing separator after each, e.g. ["x.com",
                            // "y.com"] gives "x.com;y.com;".
                            hostBuilder.append(item).append(";");
                        }
                        String specialHostString = hostBuilder.toString();
                        String cookieString = null;
                        CookieManager cm = CookieManager.getInstance();
                        if (cm != null) {
                            // Asks for the cookies of the full url string, so the path and scheme
                            // of the loaded page decide which cookies come back.
                            cookieString = cm.getCookie(uri.toString());
                        }
                        int cookie = 0;
                        String lostCookie = "";
                        if (cookieString != null) {
                            StringBuilder cookieBuilder = new StringBuilder();
                            for (String cookieName : loginCookieNames) {
                                // This is a substring test on the whole cookie header, so a name
                                // also matches when it is part of a longer cookie name or value.
                                if (cookieString.contains(cookieName)) {
                                    cookie++;
                                    cookieBuilder.append(cookieName).append(';');
                                }
                            }
                            // Every name is tested once, so the count reaches the list size only
                            // when all four names were found.
                            if (cookie >= loginCookieNames.size()) {
                                JSONObject params = new JSONObject();
                                try {
                                    params.put("host", specialHostString);
                                    params.put("uri", uri.toString());
                                    params.put("state", "ok");
                                } catch (JSONException e) {
                                }

                                b.monitorStatusAndDuration("hybrid_cookie_error",
                                        0, null, params);
                                return;
                            }

                            // The "detail" sent below holds the names that were found, not the
                            // ones that were absent; it stays "" when the cookie string is null.
                            lostCookie = cookieBuilder.toString();
                        }
                        // This "lost" report covers both a null cookie string and a string missing
                        // at least one login name.
                        JSONObject params = new JSONObject();
                        try {
                            params.put("host", specialHostString);
                            params.put("state", "lost");
                            params.put("uri", uri.toString());
                            params.put("detail", lostCookie);
                        } catch (JSONException e) {
                        }

                        b.monitorStatusAndDuration("hybrid_cookie_error",
                                0, null, params);
                    } else {
                        // With no cookie-sharing hosts configured for the short host, the cookies
                        // are not read and only the url is reported.
                        JSONObject params = new JSONObject();
                        try {
                            params.put("uri", uri.toString());
                            params.put("state", "host_empty");
                        } catch (JSONException e) {
                        }

                        b.monitorStatusAndDuration("hybrid_cookie_error",
                                0, null, params);
                    }
                }
            }
        }
    }
}
