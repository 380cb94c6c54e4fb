/*
 * Listener for the jump button of VideoPendantFirstRewardDialog. onClick goes through
 * FirstRewardJumpHook, which calls handleClick to reach the dialog's onJumpClick and then logs the
 * click.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.view.View;

/* package */ final class FirstRewardJumpListener implements View.OnClickListener {
  private final VideoPendantFirstRewardDialog dialog;

  /* package */ FirstRewardJumpListener(VideoPendantFirstRewardDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    FirstRewardJumpHook.onClickView(this, v);
  }

  public void handleClick(View v) {
    dialog.onJumpClick(v);
  }
}
