package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FlashSendClickLancet {
    // Runs the wrapped click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlashSendProcessor.FlashSendClickListener listener, View view) {
        // If handleClick throws, the click is never passed to ActionLogger.
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
