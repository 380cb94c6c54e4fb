/*
 * Supplies the user-agent string for web views, preferring the WebView default and falling back to
 * the JVM http.agent property.
 */
package com.ss.android.ugc.live.webview;

import android.text.TextUtils;

import com.ss.android.ugc.core.ua.UaProvider;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.tools.utils.AdsAppLauncher;

public class WebViewUserAgentProvider implements UaProvider {
    public WebViewUserAgentProvider() {
    }

    public String getUa() {
        String ua = "";
        // Without an application from the graph there is nothing to query, so an empty string is
        // returned.
        if(GraphProvider.combinationGraph().application() == null) {
            return ua;
        } else {
            ua = AdsAppLauncher.getWebViewDefaultUserAgent(GraphProvider.combinationGraph().application(), null);
            if(TextUtils.isEmpty(ua) && System.getProperty("http.agent") != null) {
                ua = System.getProperty("http.agent");
            }

            // Never returns null; a missing value becomes an empty string.
            return ua == null?"":ua;
        }
    }
}
