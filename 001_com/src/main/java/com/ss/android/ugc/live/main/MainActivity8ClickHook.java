package com.ss.android.ugc.live.main;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

// Runs the original click handling, then reports the click.
public class MainActivity8ClickHook {
    public MainActivity8ClickHook() {
    }

    /**
     * The handler runs first, so an exception there skips the ActionLogger report.
     */
    public static void onClickView(MainActivity$8 listener, View v) {
        listener.onMainActivity8Click(v);
        ActionLogger.onViewClick(v, false);
    }
}
