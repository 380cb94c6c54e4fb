package com.ss.android.ugc.live.tools.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicWidgetClickLancetTwin {
    /**
     * Handler runs first, then the report, so a throwing handler leaves the click unlogged.
     */
    public static void onClickView(MusicWidgetClickListener listener, View view) {

        // Run the original click handler, then report the click.
        listener.onClickTwin(view);

        ActionLogger.onViewClick(view, false);
    }
}
