/*
 * Runs the search row's click handler and then logs the click through ActionLogger, in that order.
 */
package com.ss.android.ugc.live.tools.poi.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchClickLancet {
    public static void onClickView(PoiSearchClickListener clickListener, View view) {
        clickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
