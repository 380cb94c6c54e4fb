/*
 * Click listener tied to one DetailBottomActionBlock; onClick hands off to CommentHintClickLancet,
 * which calls this listener's forwarding method to reach block.onCommentHintClick and then logs
 * the view click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class CommentHintClickListener implements View.OnClickListener {
    private final DetailBottomActionBlock block;

    CommentHintClickListener(DetailBottomActionBlock block) {
        this.block = block;
    }

    public void DetailBottomActionBlock$$Lambda$8__onClick$___twin___(View view) {
        this.block.onCommentHintClick(view);
    }

    @Override
    public void onClick(View view) {
        CommentHintClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
