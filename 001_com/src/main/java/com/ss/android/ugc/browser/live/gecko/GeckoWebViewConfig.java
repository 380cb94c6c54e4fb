package com.ss.android.ugc.browser.live.gecko;

import android.webkit.WebView;

import com.ss.android.ugc.core.web.OfflineConfig;

/**
 * What the browser pages ask of the host when they set up a WebView.
 */
public interface GeckoWebViewConfig {
    /** Adds the app's mark to the WebView's user agent. */
    void setCustomUserAgent(WebView webView);

    /** Offline package configuration, or null when pages load only online. */
    OfflineConfig getOfflineConfig();

    boolean getForceNoHwAcceleration();

    /** Whether a page at this url may start file downloads. */
    boolean allowToDownloadFile(String url);
}
