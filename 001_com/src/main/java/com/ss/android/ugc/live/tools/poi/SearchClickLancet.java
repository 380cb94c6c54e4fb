/*
 * Runs a search listener's handler first, then reports the click to ActionLogger with false.
 */
package com.ss.android.ugc.live.tools.poi;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchClickLancet {
    public static void traceClick(SearchClickListener v, View view) {
        v.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
