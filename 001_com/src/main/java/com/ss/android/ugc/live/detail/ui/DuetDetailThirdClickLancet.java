/*
 * Handles a click for DuetDetailThirdClickListener by calling its onCheckMoreClick first and only
 * then logging the view click through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DuetDetailThirdClickLancet {
    public static void onClickView(DuetDetailThirdClickListener listener, View view) {
        listener.onCheckMoreClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
