/*
 * Runs UserFollowViewHolderFirstClickListener's delegate, then logs the click through
 * ActionLogger; a throwing delegate means no log entry.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/** @see UserFollowViewHolderFirstClickListener */
public class UserFollowViewHolderFirstClickHook {
    public static void onClickView(UserFollowViewHolderFirstClickListener clk, View target) {
        clk.onClickDelegate(target);
        ActionLogger.onViewClick(target, false);
    }
}
