/*
 * Click listener tied to one CommentItemViewHolder: onClick goes through CommentClickLancet, which
 * calls back into the twin method, so onReplyClick runs before the click is logged.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.view.View;

/**
 * See {@link CommentClickLancet}
 */
final class CommentItemClickListener implements View.OnClickListener {
    private final CommentItemViewHolder holder;

    CommentItemClickListener(CommentItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CommentClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    /**
     * This is the method CommentClickLancet calls; calling it directly skips the click log.
     */
    public void CommentItemViewHolder$$Lambda$3__onClick$___twin___(View view) {
        holder.onReplyClick(view);
    }
}
