package com.ss.android.ugc.live.lancet2;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class Alert2ClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(PushRecheckDialogConfig$2 o, View view) {
        o.Alert$2__onClick$___twin___(view);
        // Logged only after the handler returns, so a click whose handler throws is not reported.
        ActionLogger.onViewClick(view, false);
    }
}
