/*
 * Wraps the choose view holder's click listener: a click runs the twin handler, then logs through
 * ActionLogger.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ChooseViewHolderClickHook {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CircleDebateChooseViewHolder.CircleDebateChooseViewHolderClickListener obj, View view) {
        com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateChooseViewHolder$bind$1__onClick$___twin___(view);
        // The click is logged only after the handler returns; if the handler throws, no click is
        // reported.
        ActionLogger.onViewClick(view, false);
    }
}
