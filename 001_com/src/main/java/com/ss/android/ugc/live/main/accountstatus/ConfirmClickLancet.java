package com.ss.android.ugc.live.main.accountstatus;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ConfirmClickLancet {
    // Runs the click, then records it for the operation log.
    public static void onClickView(ConfirmClickListener target, View view) {
        // If the delegate throws, the click is never logged.
        target.onClickDelegate(view);
        ActionLogger.onViewClick(view, false);
    }
}
