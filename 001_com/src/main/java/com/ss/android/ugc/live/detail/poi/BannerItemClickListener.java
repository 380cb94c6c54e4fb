/*
 * Listener that bindContent puts on each banner image; onClick routes through BannerClickLancet,
 * which calls back into the twin method so the holder's onItemClick runs before the click is
 * logged.
 */
package com.ss.android.ugc.live.detail.poi;

import android.view.View;

final class BannerItemClickListener implements View.OnClickListener {
  private final BannerPagerAdapter.BannerItemViewHolder holder;

  BannerItemClickListener(BannerPagerAdapter.BannerItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    BannerClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  public void BannerImagePagerAdapter$BannerItemViewHolder$$Lambda$0__onClick$___twin___(
      View view) {
    holder.onItemClick(view);
  }
}
