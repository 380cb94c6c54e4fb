/*
 * Runs the empty rank view holder's question link click handler on the listener, then records the
 * click with ActionLogger.
 */
package com.ss.android.ugc.flame.rank.viewholders;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RankEmptyClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlameRankOthersEmptyViewHolder.QuestionUrlClickListener questionUrlClickListener, View view) {
        // The handler runs before logging, so an exception thrown here means ActionLogger never
        // sees the click.
        questionUrlClickListener.FlameRankOthersEmptyViewHolder$bind$$inlined$let$lambda$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
