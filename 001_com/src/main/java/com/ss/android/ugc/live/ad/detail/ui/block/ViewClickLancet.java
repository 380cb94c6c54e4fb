/*
 * Runs a bottom-action listener's click handler and only then logs the click through ActionLogger
 * with false.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AdBottomActionNewBlockClickListener listener, View view) {
        listener.AdBottomActionNewBlock$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
