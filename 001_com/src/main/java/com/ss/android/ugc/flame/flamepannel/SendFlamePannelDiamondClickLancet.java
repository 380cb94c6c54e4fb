/*
 * Click hook that forwards the click to the diamond listener's onClickTwin, then logs it through
 * ActionLogger with false.
 */
package com.ss.android.ugc.flame.flamepannel;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SendFlamePannelDiamondClickLancet {
    public static void onClickView(SendFlamePannelDiamondWidiget.DiamondClickListener pannelInfoClickListener, View view) {
        pannelInfoClickListener.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }
}
