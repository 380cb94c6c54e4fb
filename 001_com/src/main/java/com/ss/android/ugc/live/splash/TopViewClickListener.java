/*
 * Forwards a click on the top-view splash to TopViewSplashHelper.skipTopView, routing onClick
 * through ViewClickLancet so the click is also logged.
 */
package com.ss.android.ugc.live.splash;

import android.view.View;

final class TopViewClickListener implements View.OnClickListener {
  private final TopViewSplashHelper helper;

  TopViewClickListener(TopViewSplashHelper helper) {
    this.helper = helper;
  }

  public void onClickDelegate(View view) {
    helper.skipTopView(view);
  }

  @Override
  public void onClick(View v) {
    ViewClickLancet.onClickView(this, v);
  }

}
