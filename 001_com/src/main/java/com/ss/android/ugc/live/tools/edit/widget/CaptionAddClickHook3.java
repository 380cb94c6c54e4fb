package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CaptionAddClickHook3 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CaptionAddWidget$3 receiver, View view) {
        // Run the original click handler, then report the click.
        receiver.CaptionAddWidget$3__onClick$___twin___(   view);
        // Logging comes after the handler, so if the handler throws, this click is never reported.
        ActionLogger.onViewClick(view,false);
    }
}
