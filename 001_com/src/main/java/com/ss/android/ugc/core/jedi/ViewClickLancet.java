/*
 * Calls the empty-view retry listener's click handler on the view, then passes the same view to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.core.jedi;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(EmptyStatusDecorator.EmptyViewRetryClickListener jediViewClickListener, View view) {
        jediViewClickListener.DefaultEmptyView$1$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
