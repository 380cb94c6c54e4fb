/*
 * Runs the hour-rank listener's own click handling and then reports the click to ActionLogger; if
 * the handler throws, the click is not logged.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HourRankClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HourRankForDyClickListener hourRankClickListener, View v) {
        hourRankClickListener.HourRankForDyWidget$$Lambda$0__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
