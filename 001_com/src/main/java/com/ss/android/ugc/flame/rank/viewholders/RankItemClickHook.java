/*
 * Runs the rank item follow click handler on the listener for the view, then records the click
 * with ActionLogger.
 */
package com.ss.android.ugc.flame.rank.viewholders;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RankItemClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlameRankItemViewHolder.FollowClickListener followClickListener, View view) {
        // Logging comes after the handler, so a throw here skips it.
        followClickListener.FlameRankItemReceiveViewHolder$initFollowState$onClick$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
