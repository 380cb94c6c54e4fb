/*
 * Tests whether a string is an http or https URL and wraps such URLs into an sslocal webview Uri.
 * Any other string goes to Uri.parse unchanged.
 */
package com.ss.android.ugc.live.wallet.view;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    /**
     * 判断是不是webview能加载的地址
     */
    public static boolean isHttpUrl(String url) {
        return !StringUtils.isEmpty(url) && (url.startsWith("http://")
                || url.startsWith("https://"));
    }

    /**
     * http地址转成sslocal webview地址
     */
    public static Uri httpUrl2Uri(String url, String defaultTitle) {
        if (isHttpUrl(url)) {
            // A non-empty title query parameter in the URL overrides the caller's defaultTitle.
            String webTitle = Uri.parse(url).getQueryParameter("title");
            if (!TextUtils.isEmpty(webTitle)) {
                defaultTitle = webTitle;
            }
            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                //ignore
            }
            return Uri.parse("sslocal://webview?url=" + url + "&title=" + defaultTitle);
        } else {
            return Uri.parse(url);
        }
    }
}
