/*
 * Runs the forwarding method on CommentClickListener for a clicked view, then records that click
 * through ActionLogger with a false flag.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CommentClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CommentClickListener commentClickListener, View view) {
        commentClickListener.DetailBottomActionBlock$$Lambda$102__onClick$___twin___(view);
        // The log comes after the handler, so an exception from the handler skips logging.
        ActionLogger.onViewClick(view, false);
    }
}
