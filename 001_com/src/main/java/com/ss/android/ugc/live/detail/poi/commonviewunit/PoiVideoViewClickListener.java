/*
 * Click listener bound to a PoiVideoViewUnit alone; onClick routes through
 * PoiVideoViewClickLancet, which calls back the twin method, and that calls onVideoClick with the
 * clicked view.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;

final class PoiVideoViewClickListener implements View.OnClickListener {
  private final PoiVideoViewUnit videoViewUnit;

  PoiVideoViewClickListener(PoiVideoViewUnit videoViewUnit) {
    this.videoViewUnit = videoViewUnit;
  }

  public void PoiVideoViewUnit$$Lambda$2__onClick$___twin___(View view) {
    videoViewUnit.onVideoClick(view);
  }

  @Override
  public void onClick(View view) {
    PoiVideoViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);

  }
}
