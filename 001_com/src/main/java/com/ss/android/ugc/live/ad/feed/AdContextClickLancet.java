package com.ss.android.ugc.live.ad.feed;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AdContextClickLancet {
    // Runs the listener's own click handling, then reports the click.
    public static void onClickView(FeedAdContextClickListener listener, View v) {
        // If handleClick throws, ActionLogger never records this click at all.
        listener.handleClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
