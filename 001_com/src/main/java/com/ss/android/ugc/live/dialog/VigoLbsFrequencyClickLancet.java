/*
 * Runs the first click listener of VigoLbsFrequencyDialogFragment through its twin onClick method,
 * then records the clicked view with ActionLogger.
 */
package com.ss.android.ugc.live.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VigoLbsFrequencyClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VigoLbsFrequencyDialogFragment.VigoLbsFrequencyClickListener vigoLbsFrequencyClickListener, View view) {
        vigoLbsFrequencyClickListener.VigoLbsFrequencyDialogFragment$initListener$$inlined$with$lambda$1__onClick$___twin___(view);
        // Logging comes after the handler, so a handler that throws skips it.
        ActionLogger.onViewClick(view, false);
    }
}
