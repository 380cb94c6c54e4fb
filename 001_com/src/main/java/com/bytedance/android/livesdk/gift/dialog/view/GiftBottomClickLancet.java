/*
 * Runs the bottom widget's click handling for a view first, then logs the click through
 * ActionLogger.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class GiftBottomClickLancet {


    public static void onClickView(LiveGiftBottomWidget target, View targetView) {
        target.handleClick(targetView);
        ActionLogger.onViewClick(targetView, false);
    }
}
