/*
 * Loads urls into a WebView through a loader chosen once at class load by API level. From API 19,
 * a url starting with javascript: is run with evaluateJavascript; other urls, and all urls below
 * API 19, go to loadUrl. A null WebView is ignored, and throwables from the WebView are swallowed.
 */
package com.ss.android.ugc.core.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

public class WebViewLoader {
    static BaseWebLoader loader;

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            loader = new JsWebLoader();
        } else {
            loader = new BaseWebLoader();
        }
    }

    public static void loadUrl(WebView webView, String url) {
        loader.loadUrl(webView, url);
    }

    private static class BaseWebLoader {
        private BaseWebLoader() {
        }

        public void loadUrl(WebView webView, String url) {
            if (webView != null) {
                try {
                    webView.loadUrl(url);
                } catch (Throwable th) {
                }
            }
        }
    }

    private static class JsWebLoader extends BaseWebLoader {
        private JsWebLoader() {
            super();
        }

        @TargetApi(19)
        public void loadUrl(WebView webView, String url) {
            if (webView != null) {
                boolean callJS = false;
                // A null url skips evaluation and goes straight to loadUrl.
                if (url != null && url.startsWith("javascript:")) {
                    try {
                        webView.evaluateJavascript(url, null);
                        callJS = true;
                    } catch (Throwable th) {
                    }
                }
                // fall back to loadUrl when the script could not be evaluated
                if (!callJS) {
                    try {
                        webView.loadUrl(url);
                    } catch (Throwable th2) {
                    }
                }
            }
        }
    }
}
