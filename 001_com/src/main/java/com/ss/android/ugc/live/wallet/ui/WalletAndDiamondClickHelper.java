/*
 * Wraps clicks on WalletAndDiamondActivity: its original handler runs first, then ActionLogger
 * records the clicked view.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class WalletAndDiamondClickHelper{
    public static void onClickView(WalletAndDiamondActivity activity, View view){
        activity.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
