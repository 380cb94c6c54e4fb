/*
 * Calls the CommentInputFragment twin onClick handler with the view, then reports the click to
 * ActionLogger.onViewClick with false, so the logging follows the handling.
 */
package com.ss.android.ugc.live.notice;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CommentInputClickListener commentInputClickListener, View view) {
        com.ss.android.ugc.live.notice.CommentInputFragment$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }

}
