/*
 * Click listener for the cover screen title. Its onClick goes through CameraCoverEditLancet, which
 * calls back into the twin method to invoke onTitleClicked and then logs the click.
 */
package com.ss.android.ugc.live.tools.cover;

import android.view.View;

final class CameraCoverEditClickListener implements View.OnClickListener {
  private final CameraCoverActivity activity;

  CameraCoverEditClickListener(CameraCoverActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    CameraCoverEditLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }

  /**
   * Called only by the lancet, which forwards the view to the activity.
   */
  public void CameraCoverActivity$$Lambda$1__onClick$___twin___(View view) {
    activity.onTitleClicked(view);
  }
}
