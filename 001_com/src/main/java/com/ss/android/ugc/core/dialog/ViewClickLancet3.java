/*
 * Runs the right button's click handler, then logs the click through ActionLogger; a throwing
 * handler skips the log.
 */
package com.ss.android.ugc.core.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet3 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RoomCenterDialog.RightButtonClickListener listener, View view){
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
