/*
 * For every route except the main and item hosts, starts the main activity first with CLEAR_TOP so
 * that it sits under the target, and never consumes the route.
 */
package com.ss.android.ugc.live.schema.interceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.IInterceptor;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.main.MainActivity;

public class MainActivityInterceptor implements IInterceptor {
    @Override
    public boolean matchInterceptRules(RouteIntent routeIntent) {
        return !"main".equals(routeIntent.getHost()) && !"item".equals(routeIntent.getHost());
    }

    @Override
    public boolean onInterceptRoute(Context context, RouteIntent routeIntent) {
        // This step is skipped when the main activity has already started, or when the current
        // process name contains miniapp.
        if (!GraphProvider.combinationGraph().activityMonitor().isActivityStarted(MainActivity.class) &&
                !ToolUtils.getCurProcessName(context).contains("miniapp")) {  // 主页如果已启动，不再操作
            Intent intent = new Intent(context, MainActivity.class);
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        return false;
    }
}
