/*
 * Sends routes for a fixed set of hosts to the SchemaKit handler from the dependency graph and
 * returns its result as whether the route was consumed. Notification routes reach SchemaKit only
 * when their extras carry dispatch_from set to live_router. Any other notification route is
 * reopened through the //live/router route with action notification and its original URL, and is
 * consumed here.
 */
package com.ss.android.ugc.live.schema.interceptor;

import android.content.Context;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.SmartRouter;
import com.bytedance.router.interceptor.IInterceptor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.route.schema.SchemaKit;

import java.util.HashSet;
import java.util.Set;

public class SchemaKitInterceptor implements IInterceptor {
    private static final Set<String> ROUTE_HOSTS = new HashSet<>();

    static {
        ROUTE_HOSTS.add("notification");
        ROUTE_HOSTS.add("item");
        ROUTE_HOSTS.add("item_slide");
        ROUTE_HOSTS.add("go_feed_draw");
        ROUTE_HOSTS.add("room");
        ROUTE_HOSTS.add("profile");
        ROUTE_HOSTS.add("i18nUpgradePopup");
        ROUTE_HOSTS.add("find_friend");
        ROUTE_HOSTS.add("hashtag_collection");
        ROUTE_HOSTS.add("music_collection");
        ROUTE_HOSTS.add("webview");
        ROUTE_HOSTS.add("video_record");
        ROUTE_HOSTS.add("duet_collection");
        ROUTE_HOSTS.add("draft_box");
        ROUTE_HOSTS.add("commerce");
        ROUTE_HOSTS.add("moment");
        ROUTE_HOSTS.add("mine");
        ROUTE_HOSTS.add("microapp");
        ROUTE_HOSTS.add("joinflamegroup");
        ROUTE_HOSTS.add("chat_message");
    }

    @Override
    public boolean matchInterceptRules(RouteIntent routeIntent) {
        return ROUTE_HOSTS.contains(routeIntent.getHost());
    }

    @Override
    public boolean onInterceptRoute(Context context, RouteIntent routeIntent) {
        SchemaKit schemaKit = GraphProvider.combinationGraph().schemaKit();
        // Each check guards the next one; missing extras and a missing dispatch_from string both
        // count as not coming from the live router.
        final boolean isLiveRouter = routeIntent.getExtra() != null
                && routeIntent.getExtra().getStringExtra("dispatch_from") != null
                && routeIntent.getExtra().getStringExtra("dispatch_from").equals("live_router");
        if (routeIntent.getHost().equals("notification") && !isLiveRouter) {
            SmartRouter.buildRoute(context, "//live/router")
                    .withParam("action", "notification")
                    .withParam("url", routeIntent.getOriginUrl())
                    .open();
            return true;
        }
        // With no SchemaKit available, the route is left unconsumed.
        if (schemaKit != null) {
            // Passes the current URL, which earlier steps may have rewritten, together with the
            // intent's extras bundle.
            return schemaKit.action(context, routeIntent.getUrl(), routeIntent.getExtra().getExtras());
        }

        return false;
    }
}
