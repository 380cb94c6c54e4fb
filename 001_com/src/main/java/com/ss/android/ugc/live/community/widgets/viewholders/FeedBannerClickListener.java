/*
 * Sends a banner view click to the holder's onBannerClick through ClickLancet.onClickView. That
 * method runs the holder's handler first and then reports the click to ActionLogger.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;

final class FeedBannerClickListener implements View.OnClickListener {
  private final CircleFeedBannerViewHolder holder;

  FeedBannerClickListener(CircleFeedBannerViewHolder holder) {
    this.holder = holder;
  }

  public void dispatchClick(View view) {
    holder.onBannerClick(view);
  }

  @Override
  public void onClick(View view) {
    ClickLancet.onClickView(this, view);
  }
}
