package com.ss.android.ugc.live.tools.preview;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the listener's original click handler, then reports the click.
 */
public class PreviewClickHook {
    /**
     * Reported only after the original handler returns normally; if that handler throws, the click
     * is never logged.
     */
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BackClickListener listener, View view) {
        listener.DraftPreviewActivity$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
