/*
 * Click listener that seeks the cover. Its onClick goes through CameraCoverFirstLancet, which
 * calls back into the twin method to invoke seekCoverToView and then logs the click.
 */
package com.ss.android.ugc.live.tools.cover;

import android.view.View;

final class CameraCoverFirstClickListener implements View.OnClickListener {
  private final CameraCoverActivity activity;

  CameraCoverFirstClickListener(CameraCoverActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    CameraCoverFirstLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }

  /**
   * Called only by the lancet; it passes the clicked view to the activity's seek.
   */
  public void CameraCoverActivity$$Lambda$13__onClick$___twin___(View view) {
    activity.seekCoverToView(view);
  }
}
