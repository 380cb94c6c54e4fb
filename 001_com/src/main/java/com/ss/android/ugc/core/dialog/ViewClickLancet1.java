/*
 * Runs the center button's click handler, then records the click with ActionLogger; if the handler
 * throws, nothing is logged.
 */
package com.ss.android.ugc.core.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet1 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RoomCenterDialog.CenterButtonClickListener listener, View view){
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
