/*
 * Click listener that forwards each click to the captcha fragment's onContinueClicked through
 * CaptchaClickLancet, which runs the fragment's handler first and then reports the click.
 */
package com.ss.android.ugc.login.phone;

import android.view.View;

final class CaptchaClickListener implements View.OnClickListener {
  private final FullScreenMobileBaseCaptchaFragment fragment;

  CaptchaClickListener(FullScreenMobileBaseCaptchaFragment fragment) {
    this.fragment = fragment;
  }

  public void onClickTwin(View view) {
    fragment.onContinueClicked(view);
  }

  @Override
  public void onClick(View view) {
    CaptchaClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }
}
