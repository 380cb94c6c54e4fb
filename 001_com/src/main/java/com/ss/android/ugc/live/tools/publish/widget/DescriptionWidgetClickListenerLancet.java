/*
 * A static hook used by DescriptionWidgetClickListener.onClick. It first runs the listener's
 * DescriptionWidget$$Lambda$0__onClick$___twin___ with the clicked view, then reports that view to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/** Runs the original click handler, then reports the click. */
public class DescriptionWidgetClickListenerLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            DescriptionWidgetClickListener anonymousClass1, View view) {
        anonymousClass1.DescriptionWidget$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
