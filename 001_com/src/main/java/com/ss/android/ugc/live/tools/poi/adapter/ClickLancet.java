/*
 * Runs the recommendation row's click handler first and then logs the click with ActionLogger, so
 * logging always follows the selection callback.
 */
package com.ss.android.ugc.live.tools.poi.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
    public static void onClickView(PoiRecommendClickListener clickListener, View view) {
        clickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
