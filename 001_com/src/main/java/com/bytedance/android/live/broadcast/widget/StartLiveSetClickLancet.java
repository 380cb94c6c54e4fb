package com.bytedance.android.live.broadcast.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Holds the click hook for StartLiveSetController. If the handler throws, the click is not logged.
 */
public class StartLiveSetClickLancet {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(StartLiveSetController thz, View v) {
        thz.StartLiveSetController__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
