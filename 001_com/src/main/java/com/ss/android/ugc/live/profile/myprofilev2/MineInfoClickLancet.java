/*
 * Wraps the info block's double-check click listener so that every click it handles is also
 * reported to ActionLogger.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MineInfoClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
        MineInfoBlockKt.OnClickWithDoubleCheckListener $this, View param) {
        // Logging runs only after the handler returns, so a handler that throws is not logged.
        $this.MineInfoBlockKt$onClickWithDoubleCheck$1__onClick$___twin___(param);
        ActionLogger.onViewClick(param, false);

    }
}
