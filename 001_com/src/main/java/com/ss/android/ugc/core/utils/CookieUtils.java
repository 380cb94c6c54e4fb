/*
 * Reads cookies and the session id for one fixed host picked by the IS_I18N flag, trying several
 * stores in turn. The WebView cookie manager is asked first; getCookie then falls back to a value
 * saved in shared preferences, while the session lookup falls back to the default java.net cookie
 * handler and then to a saved session value. Failures are swallowed and come back as null or an
 * empty string.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.basegraph.GraphFacade;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookieUtils {

    private static final String host = AppConfig2.IS_I18N ? "api.intl.example" : "app-const-empty.domestic.example";
    private static final String baseUrl = "https://" + host;

    /**
     * Returns null when any call throws, but an empty string when both the WebView cookie and the
     * saved value are empty.
     */
    public static String getCookie() {
        String cookie = null;
        try {
            cookie = CookieManager.getInstance().getCookie(baseUrl);
            if (TextUtils.isEmpty(cookie)) {
                cookie = getCookieFromSP();
            }
        } catch (Throwable ignored) {
            cookie = null;
        }
        return cookie;
    }

    public static String getCookieFromSP() {
        return GraphFacade.depends().context().getSharedPreferences("com.ss.spipe_setting", Context.MODE_PRIVATE).getString("cookie_key", "");
    }

    /**
     * The cookie lookup returns null or an empty string on a miss; TextUtils.isEmpty treats both
     * alike, so either leads to the saved session value.
     */
    public static String getSessionId() {
        String sid = "";
        try {
            sid = getSessionIdFromCookie();
            if (TextUtils.isEmpty(sid)) {
                sid = getSessionIdFromPrefs();
            }
        } catch (Throwable e) {
            sid = "";
        }
        return sid;
    }

    private static String getSessionIdFromPrefs() {
        // When the HS_DISABLE_SESSION setting is on, the saved session value is ignored and an
        // empty string is returned.
        if (CoreSettingKeys.HS_DISABLE_SESSION.getValue()) return "";
        return GraphFacade.depends().context().getSharedPreferences("com.ss.spipe_setting", Context.MODE_PRIVATE).getString("session_key", "");
    }

    private static String getSessionIdFromCookie() {
        try {
            String cookie = CookieManager.getInstance().getCookie(baseUrl);
            // The default handler is consulted whenever the WebView cookie is empty or lacks a
            // sid_tt entry.
            if (TextUtils.isEmpty(cookie) || !cookie.contains("sid_tt="))
                cookie = getCookieFromDefaultHandler();
            if (TextUtils.isEmpty(cookie)) return "";
            if (cookie.contains("sid_tt=")) {

                // For example "a=1; sid_tt=abc; b=2" splits into three parts, and the trimmed part
                // " sid_tt=abc" yields "abc".
                String[] cookies = cookie.split(";");
                for (String key : cookies) {
                    if (key.trim().startsWith("sid_tt=")) {
                        return key.trim().substring("sid_tt=".length());
                    }
                }
            }
        } catch (Exception e) {

        }

        return null;
    }

    private static String getCookieFromDefaultHandler() {
        try {

            Map<String, List<String>> cookieHeaders = CookieHandler.getDefault().get(URI.create(baseUrl), new HashMap<String, List<String>>());
            if (cookieHeaders != null && !cookieHeaders.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (String k : cookieHeaders.keySet()) {
                    // Values of one header are joined with ", " and separate headers with ",", so
                    // a single Cookie header with one value comes back as that value.
                    if (sb.length() > 0) sb.append(",");
                    List<String> vs = cookieHeaders.get(k);
                    sb.append(vs != null ? TextUtils.join(", ", vs) : "null");
                }
                return sb.toString();
            }
        } catch (IOException e) {

        }
        return "";
    }

    public static String getCookies(String url) {
        String cookies = CookieManager.getInstance().getCookie(url);
        try {
            if (TextUtils.isEmpty(cookies)) {
                // Only used when the WebView has no cookie for the URL; a failure here, such as
                // the default handler not being a java.net.CookieManager, keeps the WebView
                // result.
                List<HttpCookie> cookieList = ((java.net.CookieManager) java.net.CookieManager.getDefault()).getCookieStore().get(URI.create(url));
                if (!Lists.isEmpty(cookieList)) {
                    StringBuilder tempCookies = new StringBuilder();
                    for (HttpCookie httpCk : cookieList) {
                        tempCookies.append(httpCk.toString());
                    }
                    cookies = tempCookies.toString();
                }
            }
        } catch (Throwable ignore) {
        }

        return cookies;
    }

}
