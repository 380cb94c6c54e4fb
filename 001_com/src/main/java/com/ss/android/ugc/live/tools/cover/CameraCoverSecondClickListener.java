/*
 * Click listener for the cover screen back action. Its onClick goes through
 * CameraCoverSecondLancet, which calls back into the twin method to invoke onBackClicked and then
 * logs the click.
 */
package com.ss.android.ugc.live.tools.cover;

import android.view.View;

final class CameraCoverSecondClickListener implements View.OnClickListener {
  private final CameraCoverActivity activity;

  CameraCoverSecondClickListener(CameraCoverActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    CameraCoverSecondLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }

  /**
   * Called only by the lancet; it forwards the view to the activity's back handler.
   */
  public void CameraCoverActivity$$Lambda$2__onClick$___twin___(View view) {
    activity.onBackClicked(view);
  }
}
