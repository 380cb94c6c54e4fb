package com.ss.android.ugc.live.ac.utils.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OperationContextLancet {
    // runs the original click body, then records the click
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ViewClickListener listener, View view) {
        listener.invokeListener(view);
        // Logged only after the click body returns. If that body throws, the click is not
        // recorded.
        ActionLogger.onViewClick(view, false);
    }
}
