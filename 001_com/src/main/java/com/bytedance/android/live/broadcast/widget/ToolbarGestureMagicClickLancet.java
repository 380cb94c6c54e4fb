package com.bytedance.android.live.broadcast.widget;

import android.view.View;

/**
 * Holds the click hook for ToolbarGestureMagicBehavior. If the handler throws, the click is not
 * logged.
 */
public class ToolbarGestureMagicClickLancet {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VideoWidget2.ToolbarGestureMagicBehavior thz, View v) {
        thz.VideoWidget2$ToolbarGestureMagicBehavior__onClick$___twin___(v);
        com.ss.android.ugc.core.analytics.ActionLogger.onViewClick(v, false);
    }
}
