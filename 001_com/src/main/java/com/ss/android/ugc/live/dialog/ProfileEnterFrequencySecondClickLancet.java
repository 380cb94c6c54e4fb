/*
 * Runs the second click listener of ProfileEnterFrequencyDialogFragment through its twin onClick
 * method, then records the clicked view with ActionLogger.
 */
package com.ss.android.ugc.live.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ProfileEnterFrequencySecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ProfileEnterFrequencyDialogFragment.ProfileEnterFrequencySecondClickListener profileGpsFrequencySecondClickListener, View view) {
        profileGpsFrequencySecondClickListener.ProfileEnterFrequencyDialogFragment$initListener$$inlined$with$lambda$2__onClick$___twin___(view);
        // Runs only once the handler returns; an exception from the handler leaves the click
        // unlogged.
        ActionLogger.onViewClick(view, false);
    }
}
