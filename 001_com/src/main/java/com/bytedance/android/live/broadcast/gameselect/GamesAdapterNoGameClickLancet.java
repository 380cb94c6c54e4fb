/*
 * Static click hook for the no-game cell. GamesAdapterNoGameClickListener.onClick passes itself
 * and the view here, and control returns to its onNoGameClick.
 */
package com.bytedance.android.live.broadcast.gameselect;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class GamesAdapterNoGameClickLancet {
    // Runs the click handler, then reports the click.
    public static void onClickView(GamesAdapterNoGameClickListener gamesAdapterNoGameClickListener, View v) {
        gamesAdapterNoGameClickListener.onNoGameClick(v);
        ActionLogger.onViewClick(v, false);
    }

}
