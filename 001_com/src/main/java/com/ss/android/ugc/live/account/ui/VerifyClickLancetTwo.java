package com.ss.android.ugc.live.account.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VerifyClickLancetTwo {
    // Runs the original click handler, then reports the click.
    public static void onClickView(AccountVerifyClickListenerTwo listener, View view){
        listener.onCertificationClick(view);
        // The click is logged only if the handler returns normally; an exception skips logging.
        ActionLogger.onViewClick(view, false);
    }
}
