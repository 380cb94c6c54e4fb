/*
 * Runs the holder's twin onClick method, then records the click with ActionLogger.onViewClick; if
 * the handler throws, nothing is logged.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RecommendUserClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RecommendUserViewHolder2 viewHolder, View view) {
        viewHolder.RecommendUserViewHolder__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
