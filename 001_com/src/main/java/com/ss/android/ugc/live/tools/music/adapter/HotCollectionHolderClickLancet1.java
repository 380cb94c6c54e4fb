/*
 * Calls the first hot-and-collection click handler, then reports the view to ActionLogger, so
 * logging happens only after handling returns normally.
 */
package com.ss.android.ugc.live.tools.music.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HotCollectionHolderClickLancet1 {
    public static void onClickView(CameraMusicMainAdapter.HotAndCollectionViewHolder.Click1 onClickListener, View view) {
        onClickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
