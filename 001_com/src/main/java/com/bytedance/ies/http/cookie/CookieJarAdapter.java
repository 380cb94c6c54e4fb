/*
 * Adapts a java.net.CookieHandler to OkHttp's CookieJar. Saving turns each OkHttp Cookie back into
 * a Set-Cookie string and hands the list to the handler under the request URI. Loading goes
 * through CookieLoadHook, which calls loadForRequestImpl. That method asks the handler for
 * headers, keeps only Cookie and Cookie2 entries, and parses each value into Cookie objects bound
 * to the request URL. Handler IOExceptions are swallowed on both paths, so the result is either no
 * cookies or no save.
 */
package com.bytedance.ies.http.cookie;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarAdapter implements CookieJar {

    private Pattern domainPattern = Pattern.compile("(?<=Domain=)([^;]*)", Pattern.CASE_INSENSITIVE);

    private CookieHandler cookieHandler;

    /**
     * 初始化Okhttp3的CookieJar，使其调用传入的{@link CookieHandler}
     */
    public CookieJarAdapter(CookieHandler cookieHandler) {
        this.cookieHandler = cookieHandler;
    }

    public List<Cookie> loadForRequestImpl(HttpUrl url) {
        if (url == null) {
            return Collections.emptyList();
        }

        Map<String, List<String>> cookieHeaders;
        try {
            // An empty request-header map is passed, so the handler's answer depends only on the
            // URI.
            cookieHeaders = cookieHandler.get(url.uri(), Collections.<String, List<String>>emptyMap());
        } catch (IOException e) {
            // cookieHandler抛出异常时只能吞掉它，返回空列表
            return Collections.emptyList();
        }

        if (cookieHeaders == null || cookieHeaders.isEmpty()) {
            return Collections.emptyList();
        }

        List<Cookie> cookies = null;
        for (Map.Entry<String, List<String>> entry : cookieHeaders.entrySet()) {
            String key = entry.getKey();
            // Because && binds tighter than ||, an entry is skipped when its key is neither Cookie
            // nor Cookie2 (ignoring case), or when its value list is null or empty.
            if (!"Cookie".equalsIgnoreCase(key) && !"Cookie2".equalsIgnoreCase(key)
                    || entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }

            for (String value : entry.getValue()) {
                if (cookies == null) {
                    cookies = new ArrayList<>();
                }

                cookies.addAll(parseCookies(url, value));
            }
        }
        // The list is created lazily, so when no entry matches, the shared empty list is returned
        // instead of a fresh one.
        return cookies != null ? Collections.unmodifiableList(cookies) : Collections.<Cookie>emptyList();
    }

    /**
     * 解析Cookie字符串至Cookie对象
     * @param url   HTTP请求所用的url，不得为null
     * @param cookieString  Cookie字符串，可为null和空字符串
     * @return url存在的Cookie，均为合法可用的，不存在则为空列表
     */
    private List<Cookie> parseCookies(HttpUrl url, String cookieString) {
        if(TextUtils.isEmpty(cookieString)){
            return Collections.emptyList();
        }
        List<Cookie> cookies = new ArrayList<>();
        // A header such as "a=1; b=2" is split into "a=1" and " b=2", and each piece is parsed on
        // its own. Pieces for which Cookie.parse returns null are dropped.
        for(String s:cookieString.split(";")){
            Cookie cookie = Cookie.parse(url, s);
            if(cookie != null){
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // A null url, or a list that Lists.isEmpty reports as empty, skips the save entirely.
        if (url != null && !Lists.isEmpty(cookies)) {
            List<String> cookieStrings = new ArrayList<>();

            for (Cookie cookie : cookies) {
                cookieStrings.add(cookie.toString());
            }

            // Every cookie goes into one Set-Cookie header entry, using Cookie.toString as its
            // header form.
            Map<String, List<String>> headers = Collections.singletonMap("Set-Cookie", cookieStrings);
            try {
                cookieHandler.put(url.uri(), headers);
            } catch (IOException e) {
                // Silent
            }
        }
    }

    @Override
    public List loadForRequest(HttpUrl url) {
        return CookieLoadHook.loadForRequest(this, url);
    }
}
