/*
 * Runs the listener's filter handling before logging the click, so the filter dialog is already
 * built and shown when ActionLogger.onViewClick is called.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FilterClickLancet {
    public static void onClickView(FilterClickListener filterClickListener, View view) {
        filterClickListener.handleFilterClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
