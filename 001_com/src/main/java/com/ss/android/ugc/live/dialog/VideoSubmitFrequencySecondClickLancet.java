/*
 * Runs the second click listener of VideoSubmitFrequencyDialogFragment through its twin onClick
 * method, then records the clicked view with ActionLogger.
 */
package com.ss.android.ugc.live.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoSubmitFrequencySecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VideoSubmitFrequencyDialogFragment.VideoSubmitFrequencySecondClickListener videoSubmitFrequencySecondClickListener, View view) {
        videoSubmitFrequencySecondClickListener.VideoSubmitFrequencyDialogFragment$initListener$$inlined$with$lambda$2__onClick$___twin___(view);
        // Runs only once the handler returns; an exception from the handler leaves the click
        // unlogged.
        ActionLogger.onViewClick(view, false);
    }
}
