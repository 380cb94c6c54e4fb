package com.ss.android.ugc.live.tools.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NewRecordWidgetFirstClickLancet {
    /**
     * Calls the handler before logging, so the report reflects a completed handler; a throw skips
     * it.
     */
    public static void onClickView(NewRecordWidgetFirstClickListener listener, View view) {

        // Run the original click handler, then report the click.
        listener.onClickTwin(view);

        ActionLogger.onViewClick(view, false);
    }
}
