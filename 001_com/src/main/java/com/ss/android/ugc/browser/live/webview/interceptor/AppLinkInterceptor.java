/*
 * When the experiment flag is on, tries to open a URL in an external app through an app link and
 * reports whether that worked.
 */
package com.ss.android.ugc.browser.live.webview.interceptor;

import android.webkit.WebView;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.browser.live.webview.UrlInterceptor;
import com.ss.android.ugc.core.utils.ExternalAppOpener;

public class AppLinkInterceptor implements UrlInterceptor {
    @Override
    public boolean intercept(WebView webView, String url) {
        if (ExperimentConfigs.getEnableWebviewAppLink(true)) {
            return ExternalAppOpener.tryOpenByAppLink(url);
        }
        return false;
    }
}
