/*
 * Runs the camera tab strip listener's twin click body first, then reports the same view click to
 * ActionLogger.
 */
package com.ss.android.ugc.live.tools.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CameraTabClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CameraPagerSlidingTabStrip$2 call, View view) {
        call.CameraPagerSlidingTabStrip$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
