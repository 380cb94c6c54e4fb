/*
 * Runs the popup dismiss listener's click handling first, then logs the clicked view through
 * ActionLogger.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FlashSendPopupClickLancet {

    public static void onClickView(FlashSendProcessor.FlashGuidePopupTask.PopupDismissListener listener, View view) {
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
