/*
 * Runs the first click listener of LiveGpsFrequencyDialogFragment through its twin onClick method,
 * then records the click with ActionLogger.
 */
package com.ss.android.ugc.live.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LiveGpsFrequencyClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LiveGpsFrequencyDialogFragment.LiveGpsFrequencyClickListener liveGpsFrequencyClickListener, View view) {
        liveGpsFrequencyClickListener.LiveGpsFrequencyDialogFragment$initListener$$inlined$with$lambda$1__onClick$___twin___(view);
        // Logging comes after the handler, so a handler that throws skips it.
        ActionLogger.onViewClick(view, false);
    }
}
