/*
 * Runs the adapter's click handler for the tapped view, then reports the click through
 * ActionLogger.onViewClick with false; a handler that throws skips the report.
 */
package com.bytedance.dataplatform.panel;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SimpleRecycleAdapterClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SimpleRecycleAdapter$2 self, View view) {
        com.bytedance.dataplatform.panel.SimpleRecycleAdapter$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
