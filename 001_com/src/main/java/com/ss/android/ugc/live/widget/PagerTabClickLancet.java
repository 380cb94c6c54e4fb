/*
 * Static click hook for the tab listener PagerSlidingTabStrip$2. The listener's own handler runs
 * first, then ActionLogger.onViewClick(view, false) records the click, so a handler that throws
 * logs nothing.
 */
package com.ss.android.ugc.live.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PagerTabClickLancet {

    public PagerTabClickLancet() {
    }

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(PagerSlidingTabStrip$2 listener, View view) {
        listener.PagerSlidingTabStrip$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
