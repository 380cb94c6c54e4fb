/*
 * Runs a FairBackBlockClickListener's close handling for the clicked view, then reports that click
 * to ActionLogger, in that order.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FairBackBlockClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FairBackBlockClickListener listener, View v) {
        listener.FairBackBlock$$Lambda$0__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
