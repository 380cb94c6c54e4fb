/*
 * Returns null or empty urls unchanged, and returns the input url unchanged if adding the common
 * parameters throws.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.ss.android.common.applog.NetUtil;

public final class UrlUtils {

    private UrlUtils() {
    }

    /** The url with the app's common request parameters added. */
    public static String getFinalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            return NetUtil.addCommonParams(url, false);
        } catch (Exception e) {
            return url;
        }
    }
}
