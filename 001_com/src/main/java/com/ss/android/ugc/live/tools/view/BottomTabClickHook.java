/*
 * Runs the tab listener's original click body through its twin method, and only then reports the
 * click to ActionLogger.
 */
package com.ss.android.ugc.live.tools.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BottomTabClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BottomTabView.TabClickListener call, View view) {
        call.BottomTabView$bindTab$$inlined$apply$lambda$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
