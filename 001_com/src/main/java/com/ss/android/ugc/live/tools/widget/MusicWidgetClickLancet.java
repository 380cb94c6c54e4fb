package com.ss.android.ugc.live.tools.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicWidgetClickLancet {
    /**
     * Runs the listener's handler before reporting; if the handler throws, the click is never
     * logged.
     */
    public static void onClickView(MusicWidgetClick11Listener listener, View view) {

        // Run the original click handler, then report the click.
        listener.onClickTwin(view);

        ActionLogger.onViewClick(view, false);
    }
}
