/*
 * Calls the SimpleCommentInputFragment twin onClick handler with the clicked view, then reports
 * the click to ActionLogger.onViewClick with false, so the logging follows the handling.
 */
package com.ss.android.ugc.live.notice;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SimpleViewClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SimpleCommentInputClickListener commentInputClickListener, View view) {
        com.ss.android.ugc.live.notice.SimpleCommentInputFragment$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
