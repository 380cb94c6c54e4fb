/*
 * Runs the draft listener's handler first, so enterDraft completes before ActionLogger.onViewClick
 * records the click with false.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickTracker {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(DraftEntranceClickListener host, View view) {
        host.DraftEntranceViewHolder$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
