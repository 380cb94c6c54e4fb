package com.ss.android.ugc.live.account.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancetTwo {
    // Runs the original click handler, then reports the click.
    public static void onClickView(AccountActivityClickListenerTwo listener, View view){
        listener.onIdentifyClick(view);
        // The click is logged only if the handler returns normally; an exception skips logging.
        ActionLogger.onViewClick(view, false);
    }
}
