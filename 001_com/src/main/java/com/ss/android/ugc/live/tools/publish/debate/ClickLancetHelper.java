package com.ss.android.ugc.live.tools.publish.debate;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancetHelper {
    // runs the original click handling, then records the view click
    public static void handleClickView(DebateItemClickListener clickListener, View v) {
        clickListener.dispatchClick(v);
        // Logged after dispatch, so an exception in the listener skips the log entry.
        ActionLogger.onViewClick(v, false);
    }
}
