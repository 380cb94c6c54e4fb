/*
 * Static hook that MinorAutoGoDetailErrorBlockClickListener.onClick calls for every click it
 * receives.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ErrorBlockViewClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MinorAutoGoDetailErrorBlockClickListener receiver, View view) {
        receiver.MinorAutoGoDetailErrorBlock$$Lambda$1__onClick$___twin___(view);
        // If the retry handler throws, this logging call is never reached.
        ActionLogger.onViewClick(view, false);
    }
}
