/*
 * Click listener that, through OnClickLancet32, has DetailFragments run onTopBackClick and then
 * logs the click.
 */
package com.ss.android.ugc.live.detail;

import android.view.View;

final class DetailFragmentsClickListener32 implements View.OnClickListener {
  private final DetailFragments fragments;

  DetailFragmentsClickListener32(DetailFragments fragments) {
    this.fragments = fragments;
  }

  @Override
  public void onClick(View view) {
    OnClickLancet32.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Calling this directly instead of onClick runs the action but skips the ActionLogger call.
   */
  public void onClickTwin(View view) {
    fragments.onTopBackClick(view);
  }
}
