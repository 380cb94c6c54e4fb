/*
 * Click listener for the video description: onClick goes through VideoDescClickLancetHelper, which
 * calls onBlockClick, forwarding to onDescViewClick, and then logs the click.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

final class AdBottomVideoDescBlockClickListener implements View.OnClickListener {
   private final AdBottomVideoDescBlock block;

   AdBottomVideoDescBlockClickListener(final AdBottomVideoDescBlock block) {
      this.block = block;
   }

   public void onBlockClick(final View view) {
      this.block.onDescViewClick(view);
   }

   @Override
   public void onClick(View view) {
      VideoDescClickLancetHelper.onClickView(this, view);
   }
}
