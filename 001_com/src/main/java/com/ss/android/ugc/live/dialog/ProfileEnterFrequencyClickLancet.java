/*
 * Runs the first click listener of ProfileEnterFrequencyDialogFragment through its twin onClick
 * method, then records the clicked view with ActionLogger.
 */
package com.ss.android.ugc.live.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ProfileEnterFrequencyClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ProfileEnterFrequencyDialogFragment.ProfileEnterFrequencyClickListener profileGpsFrequencyClickListener, View view) {
        profileGpsFrequencyClickListener.ProfileEnterFrequencyDialogFragment$initListener$$inlined$with$lambda$1__onClick$___twin___(view);
        // Runs only once the handler returns, so a handler that throws leaves the click unlogged.
        ActionLogger.onViewClick(view, false);
    }
}
