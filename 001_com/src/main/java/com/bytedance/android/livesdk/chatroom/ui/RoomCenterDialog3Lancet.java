/*
 * Runs the right button's click body from RoomCenterDialog for the clicked view, then logs the
 * click with ActionLogger.onViewClick, passing false. If the body throws, the click is not logged.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RoomCenterDialog3Lancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RoomCenterDialog$3 instance, View view) {
        com.bytedance.android.livesdk.chatroom.ui.RoomCenterDialog$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
