/*
 * Runs the cover back click handling for a view, then reports the click to ActionLogger.
 */
package com.ss.android.ugc.live.tools.cover;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CameraCoverSecondLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CameraCoverSecondClickListener cameraCoverSecondClickListener, View view) {
        // The back handler runs before the click is logged.
        cameraCoverSecondClickListener.CameraCoverActivity$$Lambda$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
