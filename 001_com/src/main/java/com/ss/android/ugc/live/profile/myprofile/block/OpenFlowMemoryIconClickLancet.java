package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * The handler runs before logging, so an exception in it skips the log.
 */
public class OpenFlowMemoryIconClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(OpenFlowMemoryIconClickListener listener, View view) {
        listener.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
