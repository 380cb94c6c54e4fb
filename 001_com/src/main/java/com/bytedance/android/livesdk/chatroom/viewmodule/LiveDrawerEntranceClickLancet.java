/*
 * Calls back the drawer entrance listener's onClickTwin to do the real work, then reports the
 * clicked view to ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LiveDrawerEntranceClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LiveDrawerEntranceClickListener liveDrawerEntranceClickListener, View view) {
        liveDrawerEntranceClickListener.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }
}
