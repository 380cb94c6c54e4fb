package com.ss.android.ugc.live.feed.adapter.circle;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CircleStaticBgStyle2Click2Lancet {
    // Runs the original click body, then reports the click.
    public static void onClickView_lancet(FeedCircleStaticBgStyle2ViewHolder$bind$$inlined$run$lambda$2 listener, View view) {
        // The click body runs first; if it throws, onViewClick is never reached and nothing is
        // logged.
        listener.onClickView_lancet(view);
        ActionLogger.onViewClick(view, false);
    }
}
