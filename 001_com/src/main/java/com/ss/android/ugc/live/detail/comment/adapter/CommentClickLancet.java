/*
 * Wraps a reply click: the listener's handler, which calls the holder's reply method, runs first,
 * and the click is then logged through ActionLogger.onViewClick with false as its second argument.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * click lancet for {@link CommentItemViewHolder#onReplyClick(android.view.View)}
 */
public class CommentClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CommentItemClickListener commentItemClickListener, View view) {
        commentItemClickListener.CommentItemViewHolder$$Lambda$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
