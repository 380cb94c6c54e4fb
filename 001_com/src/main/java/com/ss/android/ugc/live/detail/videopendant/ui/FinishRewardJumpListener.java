/*
 * Listener for the jump button of VideoPendantFinishRewardDialog. onClick goes through
 * FinishRewardJumpHook, which calls handleClick to forward the click to the dialog's onJumpClick
 * and then logs it.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.view.View;

/* package */ final class FinishRewardJumpListener implements View.OnClickListener {

  private final VideoPendantFinishRewardDialog dialog;

  /* package */ FinishRewardJumpListener(VideoPendantFinishRewardDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    FinishRewardJumpHook.onClickView(this, v);
  }

  public void handleClick(View v) {
    dialog.onJumpClick(v);
  }
}
