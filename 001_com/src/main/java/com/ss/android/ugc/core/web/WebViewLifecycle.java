/*
 * WebView lifecycle hooks: ensureInit and init, creation with start and end times, page start, URL
 * load, progress changes and offline responses.
 */
package com.ss.android.ugc.core.web;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebViewLifecycle {
    void ensureInit();

    void init();

    void onCreate(WebView webView, long startTime, long endTime);

    void onPageStarted(WebView webView);

    void onLoadUrl(WebView webView);

    void onProgressChanged(WebView webView, int progress);

    void onOffline(WebView webView, String url, WebResourceResponse response);
}
