/*
 * Static helper that first runs the click handler of a NewKaraokeActivity$$Lambda$8 and then
 * passes the same view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NewKaraokeActivity$$Lambda$8$_lancet {
    private NewKaraokeActivity$$Lambda$8$_lancet() {
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NewKaraokeActivity$$Lambda$8 _this, View view) {
        // Logging comes second, so an exception from the handler means the click is never logged.
        _this.NewKaraokeActivity$$Lambda$8__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
