/*
 * Static wrapper that runs a CommentEmptyStatusDecorator.RetryClickListener's twin onClick method,
 * then reports the clicked view to ActionLogger.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NewCommentStyleClickLancet {

    // Runs the original click handler, then records the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CommentEmptyStatusDecorator.RetryClickListener self, View clickedView) {
        self.NewCommentStyleEmptyView$2$1__onClick$___twin___(clickedView);
        // Logging comes after the handler call, so a handler that throws leaves the click
        // unlogged.
        ActionLogger.onViewClick(clickedView, false);
    }
}
