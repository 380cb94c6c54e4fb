/*
 * Sits between CookieJarAdapter.loadForRequest and loadForRequestImpl, so any Throwable, Errors
 * included, becomes a fresh mutable empty list instead of reaching OkHttp.
 */
package com.bytedance.ies.http.cookie;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 包装{@link CookieJarAdapter#loadForRequest(HttpUrl)}的静态方法，出现异常时返回空列表
 */
public class CookieLoadHook {

    public static List loadForRequest(CookieJarAdapter jar, HttpUrl url) {
        List<Cookie> retval = null;
        try {
            retval = jar.loadForRequestImpl(url);
        } catch (Throwable throwable) {
            retval = new ArrayList<>();
        }
        return retval;
    }

}
