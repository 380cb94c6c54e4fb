package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Static hook. If the handler throws, the click is never logged.
 */
public class ClickLancetHelper {

    // Runs the click handler, then reports the click
    public static void onClickView(AdBottomNameBlockClickListener listener, View view) {
        listener.onBlockClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
