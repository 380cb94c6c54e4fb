/*
 * Routes a MyWalletClickListener click into its twin method, which opens the guide scheme, and
 * then logs the view click through ActionLogger.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MyWalletClickLancet2 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MyWalletClickListener myWalletClickListener, View view) {
        myWalletClickListener.MyWalletFragment$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
