/*
 * Runs the click handler DetailFlameSendOperator$$Lambda$8__onClick$___twin___ for the given view,
 * then records the click with ActionLogger.
 */
package com.ss.android.ugc.flame.outsideserviceimp.detailflame;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FlameSendClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AdClickListener adClickListener, View view) {
        // The handler runs before the log call, so if it throws, the click is never logged.
        com.ss.android.ugc.flame.outsideserviceimp.detailflame.DetailFlameSendOperator$$Lambda$8__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
