package com.ss.android.ugc.live.ad.feed;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AdBindClickLancet {
    // Runs the listener's own click handling, then reports the click.
    public static void onClickView(FeedAdBindClickListener listener, View v) {
        // If handleClick throws, the click is never reported to ActionLogger.
        listener.handleClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
