package com.ss.android.ies.userverify.ui;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click handler, then reports the click.
 */
public class PhotoUploadClickHookLancet {

    /**
     * The click is reported only after the handler returns normally.
     */
    public static void onClickView(PhotoUploadView.ClickListener o, android.view.View view) {
        o.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }

}
