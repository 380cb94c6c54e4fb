/*
 * Routes a click on the favorite view holder's click handler: it runs the handler's click logic on
 * the view first, and then reports the same view to ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.moment.mine.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MomentMineFavoriteClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            MomentMineFavoriteViewHolder.BindClickHandler instance, View view) {
        com.ss.android.ugc.live.moment.mine.ui.MomentMineFavoriteViewHolder$bind$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
