/*
 * Single WebView URL-loading override callback that returns a boolean.
 */
package com.ss.android.ugc.core.web;

import android.webkit.WebView;

/**
 * WebView 回调
 */
public interface UrlOverrideListener {
    boolean shouldOverrideUrlLoading(WebView view, String url);
}
