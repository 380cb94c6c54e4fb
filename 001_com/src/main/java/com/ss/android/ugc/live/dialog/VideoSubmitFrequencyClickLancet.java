/*
 * Runs the first click listener of VideoSubmitFrequencyDialogFragment through its twin onClick
 * method, then records the clicked view with ActionLogger.
 */
package com.ss.android.ugc.live.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoSubmitFrequencyClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VideoSubmitFrequencyDialogFragment.VideoSubmitFrequencyClickListener videoSubmitFrequencyClickListener, View view) {
        videoSubmitFrequencyClickListener.VideoSubmitFrequencyDialogFragment$initListener$$inlined$with$lambda$1__onClick$___twin___(view);
        // Runs only once the handler returns; an exception from the handler leaves the click
        // unlogged.
        ActionLogger.onViewClick(view, false);
    }
}
