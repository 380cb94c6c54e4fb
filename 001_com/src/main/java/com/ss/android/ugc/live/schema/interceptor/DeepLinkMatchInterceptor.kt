/*
 * Offers the origin url of each route that has one to the deep-link handlers while the router
 * checks its rules, stopping at the first handler that returns true. Both methods return false, so
 * the router never intercepts; the handlers act only as a side effect.
 */
package com.ss.android.ugc.live.schema.interceptor

import android.content.Context
import android.text.TextUtils
import com.bytedance.router.RouteIntent
import com.bytedance.router.interceptor.IInterceptor
import com.ss.android.ugc.live.deeplink.DeepLinkHandler

class DeepLinkMatchInterceptor(val list:List<DeepLinkHandler>):IInterceptor {
    override fun matchInterceptRules(routeIntent: RouteIntent?): Boolean {
        if (routeIntent != null && !TextUtils.isEmpty(routeIntent.originUrl)) {
            // The first handler that accepts the url handles it; the route itself is never intercepted.
            for (handler in list) {
                if (handler.handleUrl(routeIntent.originUrl)) {
                    break
                }
            }
        }
        return false
    }

    override fun onInterceptRoute(context: Context?, routeIntent: RouteIntent?): Boolean {
        return false
    }
}
