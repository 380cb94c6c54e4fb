/*
 * Passes taps on the sticker's icon to UsefulVoteStickerClickLancet.onClickView; handleClick
 * forwards the view to the block's close handler.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class VoteStickerClickListener implements View.OnClickListener {
    private final DetailUsefulVoteStickerBlock owner;

    VoteStickerClickListener(DetailUsefulVoteStickerBlock block) {
        this.owner = block;
    }

    public void handleClick(View view) {
        owner.handleCloseClick(view);
    }

    @Override
    public void onClick(View view) {
        UsefulVoteStickerClickLancet.onClickView(this, view);
    }
}
