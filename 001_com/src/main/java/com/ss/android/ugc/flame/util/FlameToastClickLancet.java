/*
 * Runs the listener's twin click method, which opens the push, then records the view click with
 * ActionLogger.
 */
package com.ss.android.ugc.flame.util;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FlameToastClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlameToastClickListener _this, View it) {
        _this.FlameToastUtil$$Lambda$1__onClick$___twin___(it);
        ActionLogger.onViewClick(it, false);
    }
}
