package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * If the handler throws, the click is never logged.
 */
public class OpenFlowMemoryTextClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(OpenFlowMemoryTextClickListener listener, View view) {
        listener.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
