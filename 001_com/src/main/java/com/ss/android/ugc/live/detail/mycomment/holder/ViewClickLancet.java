/*
 * Runs a MyCommentHolder.MyCommentBaseHolderClickHandler click, then logs it.
 */
package com.ss.android.ugc.live.detail.mycomment.holder;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MyCommentHolder.MyCommentBaseHolderClickHandler _this, View view) {
        // The handler's own click logic runs first, so the log call below happens only if it
        // returns without throwing.
        _this.MyCommentBaseHolder$bind$$inlined$run$lambda$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
