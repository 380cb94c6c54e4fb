/*
 * Calls UserFollowViewHolderSecondClickListener's delegate first and then logs the click with
 * ActionLogger; an exception in the delegate skips logging.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/** @see UserFollowViewHolderSecondClickListener */
public class UserFollowViewHolderSecondClickHook {
    public static void onClickView(UserFollowViewHolderSecondClickListener clk, View target) {
        clk.onClickDelegate(target);
        ActionLogger.onViewClick(target, false);
    }
}
