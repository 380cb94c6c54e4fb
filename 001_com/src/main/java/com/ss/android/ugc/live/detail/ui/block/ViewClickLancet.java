/*
 * Static click hook for DuetInfoClickListener that runs the listener's duet handling first and
 * then reports the view to ActionLogger, passing false.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView
            (DuetInfoClickListener clickHookOpt, View view) {
        clickHookOpt.onDuetInfoClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
