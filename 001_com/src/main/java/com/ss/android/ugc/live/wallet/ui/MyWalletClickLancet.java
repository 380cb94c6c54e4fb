/*
 * Wraps clicks on the MyWalletFragment$1 listener: its original handler runs first, then
 * ActionLogger records the clicked view.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MyWalletClickLancet{
    public static void onClickView(MyWalletFragment$1 clickTarget, View view){
        clickTarget.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
