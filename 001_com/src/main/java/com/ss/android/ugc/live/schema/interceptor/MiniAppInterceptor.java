/*
 * Gives each route whose host is microapp to the mini app service with the route's full URL, and
 * consumes the route.
 */
package com.ss.android.ugc.live.schema.interceptor;

import android.content.Context;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.IInterceptor;
import com.ss.android.ugc.core.di.GraphProvider;

public class MiniAppInterceptor implements IInterceptor {
    @Override
    public boolean matchInterceptRules(RouteIntent routeIntent) {
        // This calls equals on the host, so the host must not be null.
        return routeIntent.getHost().equals("microapp");
    }

    @Override
    public boolean onInterceptRoute(Context context, RouteIntent routeIntent) {
        GraphProvider.combinationGraph().provideIMiniApp().openMiniAPP(context, routeIntent.getUrl());
        return true;
    }
}
