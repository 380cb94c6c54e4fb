package com.bytedance.router.util;

import android.text.TextUtils;

public class Util {
    private Util() {
    }

    /**
     * Puts the scheme in front of a route url that lacks one: "//path" becomes "scheme://path".
     */
    public static String completeUrl(String scheme, String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return url.startsWith("//") ? scheme + ":" + url : scheme + "://" + url;
    }
}
