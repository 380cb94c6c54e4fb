/*
 * Runs the rank panel click handler FlameRankPannelFragment$onViewCreated$5__onClick$___twin___
 * for the view, then records the click with ActionLogger.
 */
package com.ss.android.ugc.flame.rank;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RankPanelClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlameRankPannelFragment.RankPanelClickListener rankPanelClickListener, View view) {
        // The handler runs before logging, so a throw here leaves the click unlogged.
        com.ss.android.ugc.flame.rank.FlameRankPannelFragment$onViewCreated$5__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
