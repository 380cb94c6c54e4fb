package com.bytedance.android.livesdk.gift.dialog.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Forwards a panel widget click to its listener's handleClick, then logs the view click with
 * ActionLogger.
 */
public class PanelWidgetClickLancet {
    public static void onClickView(PanelWidgetClickListener listener, View targetView) {
        listener.handleClick(targetView);
        ActionLogger.onViewClick(targetView,false);
    }
}
