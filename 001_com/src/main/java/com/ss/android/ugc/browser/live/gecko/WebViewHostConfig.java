/*
 * Implements the browser's host hooks for this app. It appends an app name and version mark to a
 * WebView's user agent and serves the shared GeckoOfflineConfig instance. It never forces hardware
 * acceleration off and lets only http and https urls start downloads.
 */
package com.ss.android.ugc.browser.live.gecko;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.web.OfflineConfig;

/**
 * The app's WebView configuration: its user agent mark and the gecko offline packages.
 */
public class WebViewHostConfig implements GeckoWebViewConfig {
    private final AppContext appContext;

    public WebViewHostConfig(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void setCustomUserAgent(WebView webView) {
        // With no app context there is no mark to build, so the WebView is left as is.
        if (webView == null || appContext == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        // Example: app name app and version code 100 give app_100, which contains then finds on a
        // second call.
        String mark = appContext.getAppName() + "_" + appContext.getManifestVersionCode();
        // Set once, so a WebView configured twice keeps one mark.
        if (userAgent == null) {
            settings.setUserAgentString(mark);
        } else if (!userAgent.contains(mark)) {
            settings.setUserAgentString(userAgent + " " + mark);
        }
    }

    @Override
    public OfflineConfig getOfflineConfig() {
        // Every call returns the same process-wide instance, so prefixes added through it are
        // shared by all WebViews.
        return GeckoOfflineConfig.getInstance();
    }

    @Override
    public boolean getForceNoHwAcceleration() {
        return false;
    }

    @Override
    public boolean allowToDownloadFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // A url with no scheme gets null here and is refused, as are file, content and other
        // schemes; the match ignores case, so HTTPS passes.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
