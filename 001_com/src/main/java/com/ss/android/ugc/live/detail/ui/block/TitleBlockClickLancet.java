/*
 * Static click hook: calls the listener's onClickDelegate with the view first, then hands the view
 * to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TitleBlockClickLancet {
    public static void onClickView(TitleBlockClickListener titleBlockClickListener, View view) {
        titleBlockClickListener.onClickDelegate(view);
        ActionLogger.onViewClick(view, false);
    }
}
