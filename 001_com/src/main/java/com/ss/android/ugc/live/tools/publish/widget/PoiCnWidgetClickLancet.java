/*
 * A static hook that calls PoiCnWidget$1__onClick$___twin___ on the given PoiCnWidget$1 with the
 * clicked view. It then passes that same view to ActionLogger.onViewClick with false, so an
 * exception from the handler skips the log.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/** Runs the original click handler, then reports the click. */
public class PoiCnWidgetClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            PoiCnWidget$1 anonymousClass1, View view) {
        anonymousClass1.PoiCnWidget$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
