package com.ss.android.ugc.live.feed.adapter.circle;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CircleStaticBgClick3Lancet {
    // Runs the original click body, then reports the click.
    public static void onClickView_lancet(FeedCircleStaticBgViewHolder$bind$$inlined$run$lambda$3 listener, View view) {
        // If the click body throws, onViewClick is never reached and the click goes unlogged.
        listener.onClickView_lancet(view);
        ActionLogger.onViewClick(view, false);
    }
}
