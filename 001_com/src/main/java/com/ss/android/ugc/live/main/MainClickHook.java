package com.ss.android.ugc.live.main;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

// Runs the original click handling, then reports the click.
public class MainClickHook {
    public MainClickHook() {
    }

    /**
     * If onMainClick throws, the click is never logged.
     */
    public static void onClickView(MainClickListener listener, View v) {
        listener.onMainClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
