/*
 * Passes a click on its view to the block's right-click handler through
 * UsefulVoteStickerAltClickLancet, which reports the click to ActionLogger after the handler
 * returns.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class UsefulVoteStickerAltClickListener implements View.OnClickListener {
   private final DetailUsefulVoteStickerBlock block;

   UsefulVoteStickerAltClickListener(DetailUsefulVoteStickerBlock block) {
      this.block = block;
   }

   public void onClickTwin(View view) {
      this.block.handleRightClick(view);
   }

   @Override
   public void onClick(View view) {
      UsefulVoteStickerAltClickLancet.onClickView(this, view);
   }
}
