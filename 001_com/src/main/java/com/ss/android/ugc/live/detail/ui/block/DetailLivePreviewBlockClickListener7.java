/*
 * Click listener that routes through DetailLivePreviewBlockLancet7, which calls dispatchClick,
 * forwarding the click to the block's onOpenClick, and then logs it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class DetailLivePreviewBlockClickListener7 implements View.OnClickListener{
  private final DetailLivePreviewBlock block;
  DetailLivePreviewBlockClickListener7(DetailLivePreviewBlock block) {
    this.block = block;
  }

  public void dispatchClick(View view) {
    this.block.onOpenClick(view);
  }

  @Override public void onClick(View view) {
    DetailLivePreviewBlockLancet7.onClickView(this, view);
  }
}
