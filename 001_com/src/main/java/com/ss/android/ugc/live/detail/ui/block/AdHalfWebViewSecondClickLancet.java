/*
 * Runs the second-click handler's onClickTwin logic first, then reports the same view click to
 * ActionLogger with false.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AdHalfWebViewSecondClickLancet {
    public static void onClickView(AdHalfWebViewBlock.AdHalfWebViewSecondClickHandler instance, View v) {
        instance.onClickTwin(v);
        ActionLogger.onViewClick(v, false);
    }
}
