/*
 * Runs the retry listener's own click handler on the view first, then reports the same view to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.core.jedi;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LoadMoreClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LoadingStatusDecorator.LoadMoreRetryClickListener jediViewClickListener, View view) {
        jediViewClickListener.DefaultLoadMoreView$1$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
