/*
 * Runs the Lottie listener's handler for a tap first, then logs the tapped view through
 * ActionLogger.
 */
package com.ss.android.ugc.live.feed.pendant;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void onClickView(PendantLottieClickListener clickListener, View v) {
        clickListener.onLottieClick(v);
        ActionLogger.onViewClick(v, false);
    }

}
