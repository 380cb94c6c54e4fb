/*
 * Runs the circle recommend item's click handling for a view, then reports the click to
 * ActionLogger.
 */
package com.ss.android.ugc.live.tools.circle;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CircleRecommendClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CircleRecommendAdapter.CircleRecommendViewHolder.BindClickListener bindClickListener, View view) {
        // Handling runs first; logging follows it in the same call.
        com.ss.android.ugc.live.tools.circle.CircleRecommendAdapter$CircleRecommendViewHolder$bind$$inlined$apply$lambda$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
