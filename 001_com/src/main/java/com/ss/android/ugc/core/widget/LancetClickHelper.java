/*
 * Runs a ProtocolTextClickListener's own click handling on the view, then records the click with
 * ActionLogger, so logging always follows the handler.
 */
package com.ss.android.ugc.core.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LancetClickHelper {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ProtocolTextClickListener listener, View view) {
        listener.ProtocolTextView$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
