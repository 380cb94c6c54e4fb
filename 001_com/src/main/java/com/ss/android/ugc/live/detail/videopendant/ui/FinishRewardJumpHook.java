/*
 * Calls the listener's handleClick before logging the view click with ActionLogger, passing false.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FinishRewardJumpHook {
    public static void onClickView(FinishRewardJumpListener ln, View v) {
        ln.handleClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
