/*
 * Static click hook for game cells. GamesAdapterGameClickListener.onClick passes itself and the
 * view here, and control returns to its onGameClick.
 */
package com.bytedance.android.live.broadcast.gameselect;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class GamesAdapterGameClickLancet {
    // Runs the click handler, then reports the click.
    public static void onClickView(GamesAdapterGameClickListener gamesAdapterGameClickListener, View v) {
        gamesAdapterGameClickListener.onGameClick(v);
        ActionLogger.onViewClick(v, false);
    }

}
