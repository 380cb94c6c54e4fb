/*
 * Click listener bound to a DetailMiniAppInfoBlock; onClick passes through
 * DetailMiniAppInfoClickLancet, which calls onMiniAppClick and so the block's own handler.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class DetailMiniAppInfoBlockClickListener implements View.OnClickListener {
  private final DetailMiniAppInfoBlock block;

  DetailMiniAppInfoBlockClickListener(DetailMiniAppInfoBlock block) {
    this.block = block;
  }

  public void onMiniAppClick(View v) {
    this.block.onMiniAppClick(v);
  }

  @Override
  public void onClick(View v) {
    DetailMiniAppInfoClickLancet.onClickView(this, v);
  }
}
