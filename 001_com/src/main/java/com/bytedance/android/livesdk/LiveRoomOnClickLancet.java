package com.bytedance.android.livesdk;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LiveRoomOnClickLancet {

    // Runs the original click handler, then reports the click.
    public static void onClickView(LiveRoomClickTarget target, View view) {
        // The handler runs before logging, so if it throws, the click is never logged.
        target.dispatchOnClick(view);
        ActionLogger.onViewClick(view, false);
    }

}
