/*
 * Runs the wrapped listener's click handler first and then logs the view via
 * ActionLogger.onViewClick with false. If the handler throws, no log is written.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CommentItemClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CommentItemViewHolder$1 onClickListener, View view) {
        onClickListener.CommentItemViewHolder$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
