/*
 * Click listener that routes through DetailLivePreviewBlockLancet6, which calls dispatchClick,
 * forwarding the click to the block's onCloseClick, and then logs it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class DetailLivePreviewBlockClickListener6 implements View.OnClickListener{
  private final DetailLivePreviewBlock block;
  DetailLivePreviewBlockClickListener6(DetailLivePreviewBlock block) {
    this.block = block;
  }

  public void dispatchClick(View view) {
    this.block.onCloseClick(view);
  }

  @Override public void onClick(View view) {
    DetailLivePreviewBlockLancet6.onClickView(this, view);
  }
}
