/*
 * Click listener that, through OnClickLancet35, has DetailFragments run onCommentClick and then
 * logs the click.
 */
package com.ss.android.ugc.live.detail;

import android.view.View;

final class DetailFragmentsClickListener35 implements View.OnClickListener {
  private final DetailFragments fragments;

  DetailFragmentsClickListener35(DetailFragments fragments) {
    this.fragments = fragments;
  }

  @Override
  public void onClick(View view) {
    OnClickLancet35.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Calling this directly instead of onClick runs the action but skips the ActionLogger call.
   */
  public void onClickTwin(View view) {
    fragments.onCommentClick(view);
  }
}
