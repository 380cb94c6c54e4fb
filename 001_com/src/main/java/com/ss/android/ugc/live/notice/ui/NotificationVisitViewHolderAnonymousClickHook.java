/*
 * Invokes onClickDelegate on the given NotificationVisitViewHolderAnonymousClickListener, then
 * logs the click on the target view through ActionLogger; an exception in the delegate leaves the
 * click unlogged.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/** @see NotificationVisitViewHolderAnonymousClickListener */
public class NotificationVisitViewHolderAnonymousClickHook {
    public static void onClickView(NotificationVisitViewHolderAnonymousClickListener clk,
                                   View target) {
        clk.onClickDelegate(target);
        ActionLogger.onViewClick(target, false);
    }
}
