/*
 * Wraps the ruler's before-button click: it first runs the listener's own click body with the
 * view, so the cursor moves, then reports the click to ActionLogger with false.
 */
package com.ss.android.ugc.live.shortvideo.ve.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NewRulerLayoutView$2$_lancet {
    private NewRulerLayoutView$2$_lancet() {
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NewRulerLayoutView$2 clickListener, View view) {
        com.ss.android.ugc.live.shortvideo.ve.widget.NewRulerLayoutView$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
