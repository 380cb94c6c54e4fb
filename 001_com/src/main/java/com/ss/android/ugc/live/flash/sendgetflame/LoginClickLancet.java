package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LoginClickLancet {
    // Runs the wrapped click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LoginClickListener listener, View view) {
        // Reports the click after handleClick returns, whether or not login was started.
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
