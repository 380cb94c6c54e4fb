/*
 * Handles a click on the loading-error view by running the listener's own click handling first and
 * then logging the click through ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.community.debate.union.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CircleDebateClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CircleDebateUnionActivity.LoadingErrorClickListener listen, View view) {
        listen.CircleDebateUnionActivity$initLoadingErrorView$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
