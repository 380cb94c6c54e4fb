/*
 * Runs the cover confirm click handling for a view, then reports the click to ActionLogger.
 */
package com.ss.android.ugc.live.tools.cover;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CameraCoverThirdLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CameraCoverThirdClickListener cameraCoverThirdClickListener, View view) {
        // The confirm handler runs before the click is logged.
        cameraCoverThirdClickListener.CameraCoverActivity$$Lambda$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
