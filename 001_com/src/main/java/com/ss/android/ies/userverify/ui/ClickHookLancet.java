package com.ss.android.ies.userverify.ui;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click handler, then reports the click.
 */
public class ClickHookLancet {

    /**
     * The click is reported only after the handler returns normally.
     */
    public static void onClickView(VerifyFragment.ClickListener o, android.view.View view) {
        o.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }

}
