/*
 * Runs the click handling of the echo hint toast's listener and then records the click with
 * ActionLogger.onViewClick, passing false.
 */
package com.ss.android.ugc.live.shortvideo.ksong.manager;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OppoEchoHintManager$$Lambda$3$_lancet {
    private OppoEchoHintManager$$Lambda$3$_lancet() {}

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            OppoEchoHintManager$$Lambda$3 receiver,View view) {
        // The click body runs first, so logging happens only after it returns without throwing.
        com.ss.android.ugc.live.shortvideo.ksong.manager.OppoEchoHintManager$$Lambda$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
