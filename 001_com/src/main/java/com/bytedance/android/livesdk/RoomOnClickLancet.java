package com.bytedance.android.livesdk;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RoomOnClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(LiveRoomClickListener listener, View view) {
        // The handler runs first, so a click whose handler throws goes unlogged.
        listener.dispatchOnClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
