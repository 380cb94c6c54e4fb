/*
 * Handles a click for DuetDetailSecondClickListener by calling its onWithRightClick first and only
 * then logging the view click through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DuetDetailSecondClickLancet {
    public static void onClickView(DuetDetailSecondClickListener listener, View view) {
        listener.onWithRightClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
