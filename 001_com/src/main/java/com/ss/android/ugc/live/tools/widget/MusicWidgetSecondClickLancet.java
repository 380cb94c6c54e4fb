package com.ss.android.ugc.live.tools.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicWidgetSecondClickLancet {
    /**
     * Handler runs before logging; an exception from it skips the ActionLogger report entirely.
     */
    public static void onClickView(MusicWidgetSecondClickListener listener, View view) {

        // Run the original click handler, then report the click.
        listener.onClickTwin(view);

        ActionLogger.onViewClick(view, false);
    }
}
