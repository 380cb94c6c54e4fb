/*
 * Static hook that MinorDetailBottomVideoDescBlockClickListener.onClick calls for every click it
 * receives.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoDescViewClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MinorDetailBottomVideoDescBlockClickListener receiver, View view) {
        receiver.MinorDetailBottomVideoDescBlock$$Lambda$2__onClick$___twin___(view);
        // If onDescriptionClick throws, this logging call is never reached.
        ActionLogger.onViewClick(view, false);
    }
}
