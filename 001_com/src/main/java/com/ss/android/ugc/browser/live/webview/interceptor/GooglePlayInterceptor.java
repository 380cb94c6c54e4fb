/*
 * In international builds, hands Google Play store links to an external opener so that the store,
 * not the WebView, handles them. Other builds always return false.
 */
package com.ss.android.ugc.browser.live.webview.interceptor;

import android.text.TextUtils;
import android.webkit.WebView;

import com.ss.android.ugc.browser.BrowserConfig;
import com.ss.android.ugc.browser.live.webview.UrlInterceptor;
import com.ss.android.ugc.core.utils.ExternalAppOpener;

//拦截market链接 Google play
public class GooglePlayInterceptor implements UrlInterceptor {

    @Override
    public boolean intercept(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!BrowserConfig.I18N) {
            return false;
        }

        if (url.startsWith("market://details?id=") || url.startsWith("https://play.google.com")) {
            return ExternalAppOpener.tryOpenByGP(url);
        }
        return false;
    }
}
