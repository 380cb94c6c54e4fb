/*
 * Runs the main music holder's second click handler, then reports the view to ActionLogger once
 * handling returns.
 */
package com.ss.android.ugc.live.tools.music.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicHolderClickLancet {
    public static void onClickView(CameraMusicMainAdapter.MusicViewHolder.Click2 onClickListener, View view) {
        onClickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
