/*
 * Handles a terms-dialog click by first running the named click body and then reporting the
 * clicked view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.terms;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TermsClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(TermsViewModelClickListener bridge, View view) {
        com.ss.android.ugc.live.terms.TermsViewModel$$Lambda$9__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
