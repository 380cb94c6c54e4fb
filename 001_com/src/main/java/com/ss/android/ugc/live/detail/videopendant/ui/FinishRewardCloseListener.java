/*
 * Listener for the close button of VideoPendantFinishRewardDialog. onClick routes through
 * FinishRewardCloseHook, which calls back handleClick to reach the dialog's onCloseClick and then
 * logs the click.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.view.View;

/* package */ final class FinishRewardCloseListener implements View.OnClickListener {
  private final VideoPendantFinishRewardDialog dialog;

  /* package */ FinishRewardCloseListener(VideoPendantFinishRewardDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    FinishRewardCloseHook.onClickView(this, v);
  }

  public void handleClick(View v) {
    dialog.onCloseClick(v);
  }
}
