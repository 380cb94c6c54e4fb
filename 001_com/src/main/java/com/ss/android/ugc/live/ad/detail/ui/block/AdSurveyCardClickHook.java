/*
 * Runs the listener's own click handling on the view and then logs the click through ActionLogger,
 * in that order.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AdSurveyCardClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(final AdSurveyCardBlock.CardClickListener host, final View view) {
        host.AdSurveyCardBlock$doOnViewCreated$14__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }
}
