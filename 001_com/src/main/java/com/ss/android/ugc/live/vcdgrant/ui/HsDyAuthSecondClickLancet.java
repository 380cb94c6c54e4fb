package com.ss.android.ugc.live.vcdgrant.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the listener's original click handling, then reports the click.
 */
public class HsDyAuthSecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            HsDyAuthActivity.SecondClickListener target, View view) {
        // The report runs only after the original handler returns. If the handler throws, the
        // click is not logged.
        target.HsDyAuthActivity$onCreate$5__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
