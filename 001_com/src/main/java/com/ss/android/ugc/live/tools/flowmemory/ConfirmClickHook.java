/*
 * Click handler for the confirm button of FlowMemoryInfoDialog, which hands every click here.
 */
package com.ss.android.ugc.live.tools.flowmemory;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ConfirmClickHook {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlowMemoryInfoDialog$1 origin, View v) {
        com.ss.android.ugc.live.tools.flowmemory.FlowMemoryInfoDialog$1__onClick$___twin___(v);
        // The log call runs only after the handler returns, so a handler that throws is not
        // logged.
        ActionLogger.onViewClick(v, false);
    }
}
