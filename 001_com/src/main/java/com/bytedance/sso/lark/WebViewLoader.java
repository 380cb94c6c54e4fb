/*
 * Picks a loader once, by API level, in a static initialiser and routes loadUrl through it; both
 * loaders ignore a null WebView and swallow any Throwable.
 */
package com.bytedance.sso.lark;

import android.os.Build;
import android.webkit.WebView;

class WebViewLoader {
    static BaseWebViewLoader loader;

    static {
        // evaluateJavascript exists from API 19, so only there are "javascript:" URLs evaluated
        // instead of loaded.
        if (Build.VERSION.SDK_INT >= 19) {
            loader = new JsWebViewLoader();
        } else {
            loader = new BaseWebViewLoader();
        }
    }

    public static void loadUrl(WebView webView, String url) {
        loader.loadUrl(webView, url);
    }

    private static class JsWebViewLoader extends BaseWebViewLoader {
        @Override
        public void loadUrl(WebView webView, String url) {
            if (webView == null) {
                return;
            }
            boolean isLoadUrl = false;
            // If evaluation throws, isLoadUrl stays false and the same URL falls back to
            // webView.loadUrl; other URLs go straight there.
            if (url != null && url.startsWith("javascript:")) {
                try {
                    webView.evaluateJavascript(url, null);
                    isLoadUrl = true;
                } catch (final Throwable e) {
                    if (e instanceof IllegalStateException) {
                        // swallow the exception, call loadUrl method
                    }
                }
            }
            if (!isLoadUrl) {
                try {
                    webView.loadUrl(url);
                } catch (final Throwable ignore) {
                }
            }
        }
    }

    private static class BaseWebViewLoader {
        public void loadUrl(WebView webView, String url) {
            if (webView == null) {
                return;
            }
            try {
                webView.loadUrl(url);
            } catch (final Throwable ignore) {
            }
        }
    }
}
