/*
 * Runs the listener's onClickTwin, then logs the click through ActionLogger; if the handler
 * throws, the log is skipped.
 */
package com.ss.android.ugc.flame.authorselfrank.views;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FlameAuthorRankClickLancet {
    public static void onClickView(FlameAuthorRankJumpProListener inst, View view) {
        inst.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }
}
