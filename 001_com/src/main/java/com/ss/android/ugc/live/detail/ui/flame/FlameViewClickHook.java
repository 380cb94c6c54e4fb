/*
 * Runs the listener's own click handling first, then logs the view click through ActionLogger,
 * passing false.
 */
package com.ss.android.ugc.live.detail.ui.flame;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FlameViewClickHook {
    public static void onClickView(FlameMessagePopClickListener ln, View v) {
        ln.handleClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
