/*
 * Click listener of the bottom vote sticker; its twin method forwards the click to the block's
 * onVoteStickerClick.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class BottomVoteStickerClickListener implements View.OnClickListener {
    private final DetailBottomActionBlock block;

    BottomVoteStickerClickListener(DetailBottomActionBlock block) {
        this.block = block;
    }

    public void DetailBottomActionBlock$$Lambda$56__onClick$___twin___(View view) {
        this.block.onVoteStickerClick(view);
    }

    @Override
    public void onClick(View view) {
        // Hands itself and the view to VoteStickerClickLancet rather than calling the block
        // directly.
        VoteStickerClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
