/*
 * Static click hook: calls the listener's onClickDelegate with the clicked view first, then passes
 * the view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TitleBlockSecondClickLancet {
    public static void onClickView(TitleBlockSecondClickListener titleBlockSecondClickListener, View view) {
        titleBlockSecondClickListener.onClickDelegate(view);
        ActionLogger.onViewClick(view, false);
    }
}
