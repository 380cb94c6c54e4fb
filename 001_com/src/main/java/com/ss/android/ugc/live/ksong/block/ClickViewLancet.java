package com.ss.android.ugc.live.ksong.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickViewLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(KSongHotImgClickListener listener, View view) {
        listener.invokeOnImageClick(view);

        // If the handler throws, the click is not reported.
        ActionLogger.onViewClick(view, false);
    }
}
