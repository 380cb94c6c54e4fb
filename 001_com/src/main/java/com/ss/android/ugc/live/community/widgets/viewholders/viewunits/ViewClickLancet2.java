package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet2 {
    // Runs the original click handler, then reports the click.
    public static void onClickView(CircleVideoViewUnitClickListener listener, View view) {
        listener.handleClick(view);
        // Reached only if handleClick returns normally. An exception skips the report.
        ActionLogger.onViewClick(view, false);
    }
}
