package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ProfileClickLancet {
    // Runs the wrapped click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ProfileClickListener listener, View view) {
        // The report happens only if handleClick returns without throwing.
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
