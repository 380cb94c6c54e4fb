/*
 * Click listener for the tips button that holds one TipsClickCallback. Its onClick goes through
 * TipsClickTracker, which calls onTipsViewClick and then logs the click.
 */
package com.ss.android.ugc.login.ui.widget;

import android.view.View;

final class TipsClickListener implements View.OnClickListener {
  private final PlatformView.TipsClickCallback tipsCallback;

  TipsClickListener(PlatformView.TipsClickCallback tipsCallback) {
    this.tipsCallback = tipsCallback;
  }

  public void onTipsViewClick(View view) {
    AbstractPlatformView.dispatchTipsClick(tipsCallback, view);
  }

  @Override public void onClick(View view) {
    TipsClickTracker.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }
}
