/*
 * Builds a Cookie request header for one fixed upload host, which is picked once from
 * AppConfig2.IS_I18N. getShareCookie makes an https HttpUrl for that host and passes it to
 * loadForRequest. loadForRequest gathers raw cookie strings from NetworkUtils.getShareCookie, or
 * from the WebView CookieManager when that returns none. getCookies splits each string on ';' and
 * parses the pieces with OkHttp's Cookie.parse, and cookieHeader joins the parsed pairs into one
 * header value.
 */
package com.ss.android.ugc.imageupload;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.common.utility.Lists;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.config.AppConfig2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class UploadHelper {
    /**
     * The host is fixed when the class loads, so every header this class builds targets the same
     * host.
     */
    private static final String COOKIE_URL = AppConfig2.IS_I18N ? "upload.global.example" : "upload.domestic.example";

    public static String getShareCookie() {
        return cookieHeader(loadForRequest(new HttpUrl.Builder().scheme("https").host(COOKIE_URL).build()));
    }

    private static String cookieHeader(List<Cookie> list) {
        StringBuilder builder = new StringBuilder();
        // Pairs are joined with "; " and nothing leads or trails, so cookies a=1 and b=2 give
        // "a=1; b=2", and an empty list gives "".
        for (int index = 0, size = list.size(); index < size; index++) {
            if (index > 0) {
                builder.append("; ");
            }

            Cookie cookie = list.get(index);
            builder.append(cookie.name()).append('=').append(cookie.value());
        }

        return builder.toString();
    }

    private static List<Cookie> loadForRequest(HttpUrl url) {
        CookieManager cookieManager = CookieManager.getInstance();

        // A null URL yields an empty list, so cookieHeader returns "".
        if (url == null) {
            return Collections.emptyList();
        }
        String urlString = url.url().toString();

        List<String> cookies = NetworkUtils.getShareCookie(cookieManager, urlString);
        List<Cookie> cookieList = new ArrayList<>();

        // The CookieManager fallback is read only when NetworkUtils returns a null or empty list;
        // when both sources have data, only the shared list is used.
        if (!Lists.isEmpty(cookies)) {
            for (int x = 0; x < cookies.size(); x++) {
                cookieList.addAll(getCookies(url, cookies.get(x)));
            }
        } else {
            String cookie = cookieManager.getCookie(urlString);
            if (!TextUtils.isEmpty(cookie)) {
                cookieList.addAll(getCookies(url, cookie));
            }
        }
        return cookieList;
    }


    private static List<Cookie> getCookies(HttpUrl url, String cookieString) {
        if (TextUtils.isEmpty(cookieString)) {
            return Collections.emptyList();
        }

        // Each ';' piece is parsed on its own against the request URL, so "a=1; b=2" becomes two
        // parse calls, and any piece that Cookie.parse rejects (returns null for) is dropped.
        String[] cookies = cookieString.split(";");
        List<Cookie> cookieList = new ArrayList<>();
        for (int y = 0; y < cookies.length; y++) {
            Cookie cookiex = Cookie.parse(url, cookies[y]);
            if (cookiex != null) {
                cookieList.add(cookiex);
            }
        }
        return cookieList;
    }

    private UploadHelper() {
        // To hide default constructor of utility class
    }
}
