package com.ss.android.ugc.core.utils;

public final class ShareCookieUtils {

    private ShareCookieUtils() {
    }

    /** The session cookie of the app's API domain, to send with uploads; "" when there is none. */
    public static String getShareCookie() {
        String cookie = CookieUtils.getCookie();
        return cookie == null ? "" : cookie;
    }
}
