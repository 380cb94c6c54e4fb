/*
 * Wraps a filter item click: the adapter's handler runs first, then ActionLogger records the view.
 */
package com.bytedance.android.live.broadcast.effect.filter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickTracker {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            FilterClickListener instance, View v) {

        instance.LiveFilterAdapter$$Lambda$0__onClick$___twin___(v);

        // If the handler throws, this logging is skipped.
        ActionLogger.onViewClick(v, false);
    }
}
