/*
 * Same wrapping as CommentItemClickLancet for another holder listener: its handler runs, then
 * ActionLogger.onViewClick logs the view with false.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CommentItemSecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CommentItemViewHolder$18 onClickListener, View view) {
        onClickListener.CommentItemViewHolder$4__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
