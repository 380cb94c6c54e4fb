package com.ss.android.ugc.live.community.widgets.viewwidgets;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ToolbarClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(CircleToolbarWidget widget, View view) {
        widget.handleClick(view);
        // Skipped when handleClick throws, so only completed clicks are reported.
        ActionLogger.onViewClick(view, false);
    }
}
