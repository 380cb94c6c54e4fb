/*
 * Recognises live-streaming links and hands them to the live service's schema handler. A route
 * matches in one of three ways: by a listed live host (live only with path /detail), by an http or
 * https link, or by a webview host. The last two match only when the query has
 * __live_platform__=webcast. The fans_club_auto_light host is instead rewritten with intent_type=3
 * and passed on unconsumed.
 */
package com.ss.android.ugc.live.schema.interceptor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.IInterceptor;
import com.ss.android.ugc.core.di.GraphProvider;

public class WebcastInterceptor implements IInterceptor {
    private static final String[] LIVE_HOSTS = new String[]{"webcast_webview", "live", "room", "fans_club_auto_light", "webcast_profile"};
    private static final String[] HTTP_SCHEMES = new String[]{"http", "https"};

    // 通过 __live_platform__=webcast 参数识别直播链接
    private boolean isWebcastPlatform(Uri uri) {
        if (uri == null) {
            return false;
        }

        String livePlatform = uri.getQueryParameter("__live_platform__");

        return TextUtils.equals("webcast", livePlatform);
    }

    @Override
    public boolean matchInterceptRules(RouteIntent routeIntent) {
        if (routeIntent == null) {
            return false;
        }

        String host = routeIntent.getHost();
        String scheme = routeIntent.getScheme();

        // An empty or missing host or scheme never matches.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme)) {
            return false;
        }

        // 直接跳转webcast
        for (String liveHost : LIVE_HOSTS) {
            if (TextUtils.equals(liveHost, host)) {
                if (TextUtils.equals(host, "live")) {
                    return TextUtils.equals(routeIntent.getPath(), "/detail");
                } else {
                    return true;
                }
            }
        }

        // 通过 http(s):// 跳转webcast直播间
        for (String httpScheme : HTTP_SCHEMES) {
            // This scheme comparison is case-sensitive, so HTTPS does not match here; once a
            // scheme matches, the platform check alone decides the result.
            if (TextUtils.equals(scheme, httpScheme)) {
                return isWebcastPlatform(routeIntent.getUri());
            }
        }

        // 通过 webview://直播间
        if (TextUtils.equals(host, "webview") && routeIntent.getUri() != null) {
            return isWebcastPlatform(routeIntent.getUri());
        }


        return false;
    }

    @Override
    public boolean onInterceptRoute(Context context, RouteIntent routeIntent) {
        if (TextUtils.equals(routeIntent.getHost(), "fans_club_auto_light")) {
            Uri uri = routeIntent.getUri();
            // appendQueryParameter adds a value rather than replacing one, so a URL that already
            // carries intent_type ends up with both values.
            Uri.Builder builder = uri.buildUpon()
                    .appendQueryParameter("intent_type", String.valueOf(3));
            routeIntent.setUrl(builder.build().toString());

            return false;
        } else {
            return GraphProvider.combinationGraph().provideIHSLiveService().handleSchema(context, routeIntent.getUri());
        }
    }
}
