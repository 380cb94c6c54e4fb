package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ConfirmClickLancet {
    // Runs the wrapped click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ConfirmClickListener listener, View view) {
        // The handler may dismiss the dialog; the view is still reported afterwards.
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
