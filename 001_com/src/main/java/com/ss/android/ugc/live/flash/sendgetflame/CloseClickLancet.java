package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CloseClickLancet {
    // Runs the wrapped click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CloseClickListener listener, View view) {
        // An exception from handleClick propagates and skips the ActionLogger report.
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
