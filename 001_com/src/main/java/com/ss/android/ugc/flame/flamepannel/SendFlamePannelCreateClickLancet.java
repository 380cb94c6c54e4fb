/*
 * Click hook that calls the empty-state listener's onClickTwin, then logs the view click through
 * ActionLogger.
 */
package com.ss.android.ugc.flame.flamepannel;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SendFlamePannelCreateClickLancet {
    public static void onClickView(SendFlamePannelWidiget.EmptyClickListener empty, View view) {
        empty.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }
}
