/*
 * Bridges clicks on the reverse camera toolbar behavior by running its twin onClick method first
 * and reporting the view click to ActionLogger afterwards.
 */
package com.bytedance.android.live.broadcast.widget;

import android.view.View;

public class ToolbarReverseCameraClickLancet {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VideoWidget2.ToolbarReverseCameraBehavior thz, View v) {
        thz.VideoWidget2$ToolbarReverseCameraBehavior__onClick$___twin___(v);
        com.ss.android.ugc.core.analytics.ActionLogger.onViewClick(v, false);
    }
}
