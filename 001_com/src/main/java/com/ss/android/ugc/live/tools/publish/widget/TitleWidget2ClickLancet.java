/*
 * A static hook that calls TitleWidget$2__onClick$___twin___ on the given TitleWidget$2 with the
 * clicked view. It then passes that same view to ActionLogger.onViewClick with false, so an
 * exception from the handler skips the log.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/** Runs the original click handler, then reports the click. */
public class TitleWidget2ClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            TitleWidget$2 anonymousClass2, View view) {
        anonymousClass2.TitleWidget$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
