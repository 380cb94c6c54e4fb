/*
 * Wraps the debate header's click listener so a click calls the listener's own twin handler on obj
 * and then reports the view click.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CircleDebateHeaderClickHook {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CircleDebateHeaderViewHolder.HeaderClickListener obj, View view) {
        obj.CircleDebateHeaderViewHolder$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
