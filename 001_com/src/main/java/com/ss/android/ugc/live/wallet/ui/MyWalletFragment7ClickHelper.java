/*
 * Wraps clicks on the MyWalletFragment$7 listener: the original handler runs first, then
 * ActionLogger records the clicked view.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MyWalletFragment7ClickHelper{
    public static void onClickView(MyWalletFragment$7 clickTarget, View view){
        clickTarget.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
