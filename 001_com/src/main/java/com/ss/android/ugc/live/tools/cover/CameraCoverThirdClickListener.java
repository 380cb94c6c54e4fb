/*
 * Click listener for the cover screen confirm action. Its onClick goes through
 * CameraCoverThirdLancet, which calls back into the twin method to invoke onConfirmClicked and
 * then logs the click.
 */
package com.ss.android.ugc.live.tools.cover;

import android.view.View;

final class CameraCoverThirdClickListener implements View.OnClickListener {
  private final CameraCoverActivity activity;

  CameraCoverThirdClickListener(CameraCoverActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    CameraCoverThirdLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }

  /**
   * Called only by the lancet; it forwards the view to the activity's confirm handler.
   */
  public void CameraCoverActivity$$Lambda$3__onClick$___twin___(View view) {
    activity.onConfirmClicked(view);
  }
}
