/*
 * Click dispatch for flame rank rows: runs the listener's handleClick first, then reports the view
 * to ActionLogger.
 */
package com.ss.android.ugc.live.at.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void onClickView(FlameRankClickListener flameRankClickListener, View view) {
        flameRankClickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
