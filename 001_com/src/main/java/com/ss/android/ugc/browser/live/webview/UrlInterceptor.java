package com.ss.android.ugc.browser.live.webview;

import android.webkit.WebView;

/**
 * One rule for urls a page navigates to; UrlInterceptorClient asks each in turn.
 */
public interface UrlInterceptor {
    /** True when the url was handled here and the WebView must not load it. */
    boolean intercept(WebView webView, String url);
}
