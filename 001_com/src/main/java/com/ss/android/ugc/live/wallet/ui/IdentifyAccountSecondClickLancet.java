/*
 * Handles a click on the identify-account dialog's second listener. It runs
 * IdentifyAccountDialog$initialize$2__onClick$___twin___ with the view, then logs the click
 * through ActionLogger.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class IdentifyAccountSecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(IdentifyAccountDialog.SecondClickListener secondClickListener, View view) {
        com.ss.android.ugc.live.wallet.ui.IdentifyAccountDialog$initialize$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
