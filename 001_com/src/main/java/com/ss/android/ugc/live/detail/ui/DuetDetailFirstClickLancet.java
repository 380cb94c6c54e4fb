package com.ss.android.ugc.live.detail.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DuetDetailFirstClickLancet {
    // Runs the click handler, then reports the click.
    public static void onClickView(DuetDetailFirstClickListener listener, View view) {
        listener.onCancelClick(view);
        // Logging runs only after the handler returns; if the handler throws, nothing is logged.
        ActionLogger.onViewClick(view, false);
    }
}
