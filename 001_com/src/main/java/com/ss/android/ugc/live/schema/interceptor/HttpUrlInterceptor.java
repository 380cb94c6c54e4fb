/*
 * Rewrites any http or https route into an in-app webview route and passes the full original
 * address as one URL-encoded url parameter.
 */
package com.ss.android.ugc.live.schema.interceptor;

import android.content.Context;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.IInterceptor;
import com.ss.android.common.util.UrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpUrlInterceptor implements IInterceptor {

    @Override
    public boolean matchInterceptRules(RouteIntent routeIntent) {
        // The scheme is compared case-insensitively, so HTTPS and Http also match, and a null
        // scheme never matches.
        return routeIntent.getScheme() != null && (routeIntent.getScheme().toLowerCase().equals("http") ||
                routeIntent.getScheme().toLowerCase().equals("https"));
    }

    @Override
    public boolean onInterceptRoute(Context context, RouteIntent routeIntent) {
        UrlBuilder webViewUrl = new UrlBuilder("sslocal://webview");
        try {
            // Encoding keeps the original query from mixing with the webview route's own
            // parameters; for example, a=1&b=2 becomes a%3D1%26b%3D2.
            webViewUrl.addParam("url", URLEncoder.encode(routeIntent.getOriginUrl(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }
        routeIntent.setUrl(webViewUrl.toString());
        return false;
    }
}
