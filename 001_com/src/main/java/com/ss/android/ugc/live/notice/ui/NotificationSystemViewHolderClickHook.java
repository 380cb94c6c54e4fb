/*
 * Runs the NotificationSystemViewHolderClickListener's delegate, then logs the click with
 * ActionLogger; an exception in the delegate skips logging.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/** @see NotificationSystemViewHolderClickListener */
public class NotificationSystemViewHolderClickHook {
    public static void onClickView(NotificationSystemViewHolderClickListener clk, View target) {
        clk.onClickDelegate(target);
        ActionLogger.onViewClick(target, false);
    }
}
