package com.ss.android.ugc.live.ad.feed;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AdViewClickLancet {
    // Runs the listener's own click handling, then reports the click.
    public static void onClickView(FeedAdViewClickListener listener, View v) {
        // If the handler throws, the click is never reported to ActionLogger.
        listener.handleClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
