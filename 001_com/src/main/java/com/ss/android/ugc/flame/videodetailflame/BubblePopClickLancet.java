/*
 * Runs the bubble-pop listener's FlameVideoGetOperator$showBubblePop$1__onClick$___twin___ handler
 * for the clicked view, then logs the click with ActionLogger.
 */
package com.ss.android.ugc.flame.videodetailflame;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BubblePopClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlameBubbleOperator.BubblePopClickListener _this, View it) {
        _this.FlameVideoGetOperator$showBubblePop$1__onClick$___twin___(it);
        ActionLogger.onViewClick(it, false);
    }
}
