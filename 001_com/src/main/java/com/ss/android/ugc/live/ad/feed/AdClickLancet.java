package com.ss.android.ugc.live.ad.feed;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AdClickLancet {
    // Runs the listener's own click handling, then reports the click.
    public static void onClickView(FeedAdClickListener listener, View v) {
        // If the handler throws, ActionLogger is never told about this click.
        listener.handleClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
