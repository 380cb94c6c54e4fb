package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NextWidgetClickHook1 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NextWidgetClickListener1 receiver, View view) {
        // Run the original click handler, then report the click.
        receiver.NextWidget$$Lambda$1__onClick$___twin___(   view);
        // Logging comes after the handler, so if the handler throws, this click is never reported.
        ActionLogger.onViewClick(view,false);
    }
}
