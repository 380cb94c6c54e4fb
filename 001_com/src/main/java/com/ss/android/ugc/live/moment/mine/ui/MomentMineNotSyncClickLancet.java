/*
 * Routes a click on the not-sync view holder's click handler: it calls the handler instance's own
 * click logic with the view, then passes the view to ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.moment.mine.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MomentMineNotSyncClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            MomentMineNotSyncViewHolder.ClickHandler instance, View view) {
        instance.MomentMineNotSyncViewHolder$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
