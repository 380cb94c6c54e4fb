/*
 * Runs RetryClickListener's own click logic through onClickTwin, then reports the click to
 * ActionLogger with false.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AutoGoDetailErrorClickLancet {
    public static void onClickView(RetryClickListener instance, View v) {
        instance.onClickTwin(v);
        ActionLogger.onViewClick(v, false);
    }
}
