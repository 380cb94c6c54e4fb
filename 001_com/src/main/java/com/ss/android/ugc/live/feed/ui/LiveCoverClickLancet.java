package com.ss.android.ugc.live.feed.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LiveCoverClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView
            (LiveCoverClickListener listener, View view) {
        listener.handleClick(view);
        // Logged only after the handler returns, so a handler that throws leaves no log entry.
        ActionLogger.onViewClick(view, false);
    }
}
