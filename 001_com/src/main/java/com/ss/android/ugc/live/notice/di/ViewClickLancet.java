package com.ss.android.ugc.live.notice.di;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(FollowListClickListener listener, View view) {
        listener.onClickInternal(view);
        // If the handler throws, this report is skipped.
        ActionLogger.onViewClick(view, false);
    }
}
