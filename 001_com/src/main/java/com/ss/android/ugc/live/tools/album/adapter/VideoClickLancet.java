/*
 * Runs the video item's click handler first, then reports the view click to ActionLogger.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoClickLancet {
    public static void onClickView (VideoItemClickListener o, View view) {
        o.onItemClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
