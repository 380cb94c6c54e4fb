/*
 * Runs DetailFragmentsClickListener26's onClickTwin, then ActionLogger.onViewClick with false; if
 * onClickTwin throws, nothing is logged.
 */
package com.ss.android.ugc.live.detail;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OnClickLancet26 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(DetailFragmentsClickListener26 listener, View view) {
        listener.onClickTwin( view);
        ActionLogger.onViewClick(view,false);
    }
}
