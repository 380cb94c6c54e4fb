/*
 * Runs FunctionWidgetClick16Listener's twin click body, then reports the click to ActionLogger.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FunctionWidgetClick16Hook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FunctionWidgetClick16Listener call, View view) {
        call.FunctionWidget$$Lambda$16__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
