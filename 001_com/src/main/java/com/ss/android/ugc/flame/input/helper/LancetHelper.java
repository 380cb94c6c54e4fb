/*
 * Runs the guide click listener's own click handling for a view, then records the click through
 * ActionLogger.onViewClick with false, so logging always follows the handler.
 */
package com.ss.android.ugc.flame.input.helper;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LancetHelper {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlameFollowGuideOperator.GuideClickListener onClickListener, View view) {
        onClickListener.FlameFollowGuideOperator$initViewState$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
