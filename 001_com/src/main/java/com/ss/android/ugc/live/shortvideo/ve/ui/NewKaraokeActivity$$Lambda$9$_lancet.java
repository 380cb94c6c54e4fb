/*
 * Static helper that runs the click handler of a NewKaraokeActivity$$Lambda$9 and afterwards
 * reports the view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NewKaraokeActivity$$Lambda$9$_lancet {
    private NewKaraokeActivity$$Lambda$9$_lancet() {
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NewKaraokeActivity$$Lambda$9 _this, View view) {
        // Because the handler runs before the log call, a throwing handler skips the logging.
        _this.NewKaraokeActivity$$Lambda$9__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
