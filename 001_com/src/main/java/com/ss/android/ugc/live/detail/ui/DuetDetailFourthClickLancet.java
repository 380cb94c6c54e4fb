/*
 * Handles a click for DuetDetailFourthClickListener by calling its onCancelClick first and only
 * then logging the view click through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DuetDetailFourthClickLancet {
    public static void onClickView(DuetDetailFourthClickListener listener, View view) {
        listener.onCancelClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
