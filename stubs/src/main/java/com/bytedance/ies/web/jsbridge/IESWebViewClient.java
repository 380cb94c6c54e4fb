// Stand-in for the ies web JS bridge's WebViewClient (not served by any registry).
package com.bytedance.ies.web.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Routes bridge-scheme URLs to its bridge and forwards all else to the wrapped client. */
public class IESWebViewClient extends WebViewClient {
    private IESJsBridge jsBridge;
    private WebViewClient delegate;

    public IESWebViewClient() {
    }

    void setJsBridge(IESJsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (jsBridge != null && jsBridge.handleUrl(url)) {
            return true;
        }
        return delegate != null && delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (delegate != null) {
            return delegate.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }
}
