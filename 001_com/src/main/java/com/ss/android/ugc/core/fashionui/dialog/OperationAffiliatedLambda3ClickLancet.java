/*
 * Runs the AffiliatedRowClickListener's
 * FashionDialog$initOperationAffiliated$$inlined$run$lambda$3__onClick$___twin___ for the clicked
 * view, then logs that view through ActionLogger.
 */
package com.ss.android.ugc.core.fashionui.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OperationAffiliatedLambda3ClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AffiliatedRowClickListener listener, View view) {
        listener.FashionDialog$initOperationAffiliated$$inlined$run$lambda$3__onClick$___twin___(view);
        // Runs only after the handler returns; if the handler throws, nothing is logged.
        ActionLogger.onViewClick(view, false);
    }
}
