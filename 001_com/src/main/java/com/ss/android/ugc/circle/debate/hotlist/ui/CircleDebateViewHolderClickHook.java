/*
 * Wraps the debate view holder's click listener so a click runs the listener's twin handler on obj
 * before ActionLogger reports the view.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CircleDebateViewHolderClickHook {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CircleDebateViewHolder.CircleDebateViewHolderClickListener obj, View view) {
        obj.CircleDebateViewHolder$bind$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
