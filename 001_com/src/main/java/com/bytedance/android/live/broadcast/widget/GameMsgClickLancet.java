package com.bytedance.android.live.broadcast.widget;

import android.view.View;

/**
 * Holds the click hook for the GameMsgView arrow. If the handler throws, the click is not logged.
 */
public class GameMsgClickLancet {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GameMsgView$1 thz, View v) {
        com.bytedance.android.live.broadcast.widget.GameMsgView$1__onClick$___twin___(v);
        com.ss.android.ugc.core.analytics.ActionLogger.onViewClick(v, false);
    }
}
