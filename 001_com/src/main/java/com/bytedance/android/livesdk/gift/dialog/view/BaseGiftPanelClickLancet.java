/*
 * Runs a gift panel widget's click handling for a view and then records that click with
 * ActionLogger, always in that order.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Its static onClickView is called from PanelWidgetClickListener-style wiring, with the target
 * widget passed in explicitly.
 */
public class BaseGiftPanelClickLancet {


    public static void onClickView(LiveBaseGiftPanelWidget target, View targetView) {
        target.handleClick(targetView);
        ActionLogger.onViewClick(targetView, false);
    }

}
