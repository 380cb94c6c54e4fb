/*
 * Click hook for NormalDialogSecondClickListener, pairing the dialog's second-button handler with
 * an ActionLogger.onViewClick record of that view.
 */
package com.ss.android.flamegroup;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NormalDialogSecondClickLancet {
    // Runs the wrapped click handler, then records the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NormalDialogSecondClickListener adapter, View view) {
        com.ss.android.flamegroup.NormalDialog$$Lambda$1__onClick$___twin___(view);
        // Reached only if the handler returns without throwing.
        ActionLogger.onViewClick(view, false);
    }
}
