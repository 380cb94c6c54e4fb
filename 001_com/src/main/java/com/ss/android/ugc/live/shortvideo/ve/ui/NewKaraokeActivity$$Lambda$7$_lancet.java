/*
 * Static helper that runs the click handler of a NewKaraokeActivity$$Lambda$7 and then reports the
 * same view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NewKaraokeActivity$$Lambda$7$_lancet {
    private NewKaraokeActivity$$Lambda$7$_lancet() {
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NewKaraokeActivity$$Lambda$7 _this, View view) {
        // The handler runs first, so the click is logged only if the handler returns without
        // throwing.
        _this.NewKaraokeActivity$$Lambda$7__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
