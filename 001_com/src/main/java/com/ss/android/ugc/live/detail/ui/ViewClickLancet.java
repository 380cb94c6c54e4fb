/*
 * Handles a click by calling the twin onClick method with the view, then logging it through
 * ActionLogger.onViewClick with false. The listener instance is not used.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(final DetailVoteResultTipsClickListener instance, final View view_unused_argument) {
        com.ss.android.ugc.live.detail.ui.DetailVoteView$$Lambda$3__onClick$___twin___(view_unused_argument);
        ActionLogger.onViewClick(view_unused_argument, false);
    }
}
