/*
 * While no user is logged in, stops routes to account-related hosts and opens the main screen with
 * a request to show the login panel. When a user is logged in it does nothing and the route goes
 * on.
 */
package com.ss.android.ugc.live.schema.interceptor;

import android.content.Context;
import android.content.Intent;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.IInterceptor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.main.MainActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * 需要登录才能跳转的 Activity
 */
public class LoginRequiredInterceptor implements IInterceptor {
    private static final Set<String> LOGIN_HOSTS = new HashSet<>();

    static {
        LOGIN_HOSTS.add("profile_manager");
        LOGIN_HOSTS.add("account_manager");
        LOGIN_HOSTS.add("profileedit");
        LOGIN_HOSTS.add("notification");
    }

    @Override
    public boolean matchInterceptRules(RouteIntent routeIntent) {
        return LOGIN_HOSTS.contains(routeIntent.getHost());
    }

    @Override
    public boolean onInterceptRoute(Context context, RouteIntent routeIntent) {
        // Login state is read from the user center on every route, so a login completed since the
        // last route is seen right away.
        if (!GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("show_login_panel", 1);
            context.startActivity(intent);
            return true;
        }

        return false;
    }
}
