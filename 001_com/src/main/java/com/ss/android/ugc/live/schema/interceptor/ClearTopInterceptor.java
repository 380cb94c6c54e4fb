/*
 * Adds FLAG_ACTIVITY_CLEAR_TOP to the route's intent when its host is in a fixed set, so an
 * instance of the target already in the task is reused with the activities above it closed.
 */
package com.ss.android.ugc.live.schema.interceptor;

import android.content.Context;
import android.content.Intent;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.IInterceptor;

import java.util.HashSet;
import java.util.Set;

public class ClearTopInterceptor implements IInterceptor {
    /**
     * Hosts are matched exactly and case-sensitively, and a null host simply fails the lookup.
     */
    private static final Set<String> CLEAR_TOP_HOSTS = new HashSet<>();

    static {
        CLEAR_TOP_HOSTS.add("main");
        CLEAR_TOP_HOSTS.add("notification");
        CLEAR_TOP_HOSTS.add("failed");
        CLEAR_TOP_HOSTS.add("moment");
        CLEAR_TOP_HOSTS.add("mine");
        CLEAR_TOP_HOSTS.add("joinflamegroup");
    }

    @Override
    public boolean matchInterceptRules(RouteIntent routeIntent) {
        return CLEAR_TOP_HOSTS.contains(routeIntent.getHost());
    }

    @Override
    public boolean onInterceptRoute(Context context, RouteIntent routeIntent) {
        routeIntent.getExtra().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return false;
    }
}
