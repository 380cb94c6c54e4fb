package com.ss.android.ugc.live.notice.ui.group;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Static click hook shared by the listeners in this package.
 */
public class ViewClickLancet {
    // Reports the click after the listener's own handling has run.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(View view) {
        ActionLogger.onViewClick(view, false);
    }
}
