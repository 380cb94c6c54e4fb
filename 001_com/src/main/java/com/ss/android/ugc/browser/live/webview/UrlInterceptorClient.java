/*
 * Lets a WebView consult a set of URL interceptors before it loads a URL.
 */
package com.ss.android.ugc.browser.live.webview;

import android.webkit.WebView;

import com.ss.android.ugc.core.web.UrlOverrideListener;

import java.util.Set;

public class UrlInterceptorClient implements UrlOverrideListener {
    Set<UrlInterceptor> interceptors;

    public UrlInterceptorClient(Set<UrlInterceptor> interceptors) {
        this.interceptors = interceptors;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A null or empty set returns false. Otherwise the set's iteration order applies, and the
        // first interceptor that claims the URL returns true and skips the rest.
        if (this.interceptors != null && this.interceptors.size() > 0) {
            for (UrlInterceptor interceptor : this.interceptors) {
                if (interceptor.intercept(webView, url)) {
                    return true;
                }
            }
        }

        return false;
    }

}
