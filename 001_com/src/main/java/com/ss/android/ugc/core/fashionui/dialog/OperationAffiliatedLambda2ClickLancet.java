/*
 * Runs the listener's
 * FashionDialog$initOperationAffiliated$$inlined$run$lambda$2__onClick$___twin___ for the clicked
 * view, then logs that view through ActionLogger.
 */
package com.ss.android.ugc.core.fashionui.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OperationAffiliatedLambda2ClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(OperationAffiliatedLambda2 listener, View view) {
        listener.FashionDialog$initOperationAffiliated$$inlined$run$lambda$2__onClick$___twin___(view);
        // Runs only after the handler returns; if the handler throws, nothing is logged.
        ActionLogger.onViewClick(view, false);
    }
}
