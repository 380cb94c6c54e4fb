/*
 * Click listener for DetailLiveLocationBlock. onClick goes through DetailLiveLocationBlockLancet,
 * which calls dispatchClick and then logs the click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class DetailLiveLocationBlockClickListener implements View.OnClickListener{
  private final DetailLiveLocationBlock block;
  DetailLiveLocationBlockClickListener(DetailLiveLocationBlock block) {
    this.block = block;
  }

  public void dispatchClick(View view) {
    // This is the block's onClick, not the listener's, so there is no loop.
    this.block.onClick(view);
  }

  @Override public void onClick(View view) {
    DetailLiveLocationBlockLancet.onClickView(this, view);
  }
}
