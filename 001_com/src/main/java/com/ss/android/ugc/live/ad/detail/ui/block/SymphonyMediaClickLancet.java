/*
 * Runs the listener's own click handling first, then logs the click through
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SymphonyMediaClickLancet {
    public static void onClickView(SymphonyMediaClickListener clickListener, View v) {
        clickListener.dispatchClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
