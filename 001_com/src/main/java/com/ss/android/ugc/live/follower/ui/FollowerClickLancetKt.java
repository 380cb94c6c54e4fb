/*
 * Runs a follower-item click through its original handler first, then records the view click with
 * ActionLogger.
 */
package com.ss.android.ugc.live.follower.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FollowerClickLancetKt {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            FollowerClickListener adapter, View view) {
        adapter.onClickOrigin(view);
        ActionLogger.onViewClick(view, false);
    }
}
