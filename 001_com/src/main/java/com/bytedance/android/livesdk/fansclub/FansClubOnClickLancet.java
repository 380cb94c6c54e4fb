package com.bytedance.android.livesdk.fansclub;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FansClubOnClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(FansClubAutoLightClickListener listener, View view) {
        // The dialog opens before logging, so a throw while opening skips the log.
        listener.dispatchOnClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
