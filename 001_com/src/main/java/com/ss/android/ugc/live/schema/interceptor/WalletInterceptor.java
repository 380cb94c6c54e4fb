/*
 * For the wallet and walketAndDiamond hosts, the result comes from the wallet service's check for
 * forbidden wallet functions, and a true result marks the route as consumed.
 */
package com.ss.android.ugc.live.schema.interceptor;

import android.content.Context;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.IInterceptor;
import com.ss.android.ugc.core.di.GraphProvider;

public class WalletInterceptor implements IInterceptor {
    @Override
    public boolean matchInterceptRules(RouteIntent routeIntent) {
        return routeIntent.getHost().equals("walketAndDiamond") ||
                routeIntent.getHost().equals("wallet");
    }

    @Override
    public boolean onInterceptRoute(Context context, RouteIntent routeIntent) {
        return GraphProvider.combinationGraph().provideIWallet().checkForbidWalletFunctions(context);
    }
}
