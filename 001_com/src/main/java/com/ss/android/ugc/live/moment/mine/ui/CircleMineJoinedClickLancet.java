/*
 * Routes a click on the joined-circle view holder's click handler: it first runs the handler's own
 * click logic on the view, then reports the same view to ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.moment.mine.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CircleMineJoinedClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            CircleMineJoinedViewHolder.BindClickHandler instance, View view) {
        com.ss.android.ugc.live.moment.mine.ui.CircleMineJoinedViewHolder$bind$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
