package com.ss.android.ugc.live.main;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

// Runs the original click handling, then reports the click.
public class LiveToastClickHook {
    public LiveToastClickHook() {
    }

    /**
     * If opening the live room throws, ActionLogger never records the click.
     */
    public static void onClickView(LiveToastClickListener listener, View v) {
        listener.onLiveToastClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
