/*
 * Starts data prefetching for routes to a fixed set of hosts while letting the route continue.
 * matchInterceptRules selects the hosts, then onInterceptRoute picks a prefetch call by host,
 * passes the manager's variable map, and returns false so navigation goes on.
 */
package com.ss.android.ugc.live.schema.interceptor

import android.content.Context
import android.net.Uri
import com.bytedance.router.RouteIntent
import com.bytedance.router.interceptor.IInterceptor
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.prefetchapi.PrefetchManager
import dagger.Lazy

class PrefetchInterceptor(private val prefetchService: Lazy<PrefetchManager>) : IInterceptor {
    override fun matchInterceptRules(routeIntent: RouteIntent?): Boolean {
        if (routeIntent == null) {
            return false
        }
        // Hosts are compared exactly and case-sensitively; a null host matches none of them.
        return routeIntent.host == "browser"
                || routeIntent.host == "webview"
                || routeIntent.host == "settings"
                || routeIntent.host == "feedback"
                || routeIntent.host == "nav_cells"
                || routeIntent.host == "microapp"
    }

    override fun onInterceptRoute(context: Context?, routeIntent: RouteIntent?): Boolean {
        if (routeIntent == null) {
            return false
        }
        // When the manager has no prefetch object, nothing is prefetched and the route proceeds.
        val prefetch = prefetchService.get().prefetch ?: return false
        val variableMap = prefetchService.get().prefetchVariables
        when (routeIntent.host) {
            "webview", "browser" -> prefetch.prefetchWithScheme(routeIntent.originUrl, variableMap)
            "settings" -> prefetch.prefetch("hts_settings", variableMap)
            "nav_cells" -> {
                val uri = Uri.parse(routeIntent.originUrl)
                val query = uri.query
                // The query is searched as a substring, so a url such as ?tab=mineList triggers
                // the hts_mycell_show prefetch; a url without a query prefetches nothing.
                if (query != null && query.contains("mineList")) {
                    prefetch.prefetch("hts_mycell_show", variableMap)
                }
            }
            "microapp" -> prefetch.prefetchWithScheme(routeIntent.originUrl, variableMap)
            "feedback" -> prefetch.prefetchWithScheme(if (AppConfig2.IS_I18N)
                "https://www.intl-live.example/live/in_app/feedback/"
            else
                "https://live.example/falcon/live_inapp/page/feedback/index.html#/", variableMap)
        }
        return false
    }
}
