/*
 * Click listener for the ad action button: onClick goes through ClickLancetHelper, which calls
 * onBlockClick, forwarding to updateConvertButton, and then logs the click.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

final class AdBottomNameBlockClickListener implements View.OnClickListener {
   private final AdBottomNameBlock block;

   AdBottomNameBlockClickListener(final AdBottomNameBlock block) {
      this.block = block;
   }

   public void onBlockClick(final View view) {
      this.block.updateConvertButton(view);
   }

   @Override
   public void onClick(View view) {
      ClickLancetHelper.onClickView(this, view);
   }
}
