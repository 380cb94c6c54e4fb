/*
 * Second cross-room click path: calls back the listener's onClickTwin to run the widget handler,
 * then reports the clicked view to ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LinkCrossRoomSecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LinkCrossRoomSecondClickListener linkCrossRoomSecondClickListener, View view) {
        linkCrossRoomSecondClickListener.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }
}
