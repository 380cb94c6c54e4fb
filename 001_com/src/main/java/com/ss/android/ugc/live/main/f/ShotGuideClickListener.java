/*
 * Click listener for the shot-guide image: onClick hands the click to ClickLancet for handling and
 * logging, and the twin method forwards the view to the owning service's onGuideClicked.
 */
package com.ss.android.ugc.live.main.f;

import android.view.View;

final class ShotGuideClickListener implements View.OnClickListener {
  private final ShotGuideServiceImpl service;

  ShotGuideClickListener(ShotGuideServiceImpl service) {
    this.service = service;
  }

  public void ShotGuideServiceImpl$$Lambda$0__onClick$___twin___(View v) {
    service.onGuideClicked(v);
  }

  @Override
  public void onClick(View v) {
    ClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
  }
}
