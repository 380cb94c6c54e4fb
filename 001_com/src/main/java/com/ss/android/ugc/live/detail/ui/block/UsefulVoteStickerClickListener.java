/*
 * Passes a click on its view to the block's left-click handler through
 * UsefulVoteStickerClickListenerLancet, which reports the click to ActionLogger after the handler
 * returns.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class UsefulVoteStickerClickListener implements View.OnClickListener {
   private final DetailUsefulVoteStickerBlock block;

   UsefulVoteStickerClickListener(DetailUsefulVoteStickerBlock block) {
      this.block = block;
   }

   public void onClickTwin(View view) {
      this.block.handleLeftClick(view);
   }

   @Override
   public void onClick(View view) {
      UsefulVoteStickerClickListenerLancet.onClickView(this, view);
   }
}
