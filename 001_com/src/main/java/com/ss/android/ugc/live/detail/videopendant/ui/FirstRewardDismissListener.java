/*
 * Listener for the dismiss button of VideoPendantFirstRewardDialog. onClick routes through
 * FirstRewardDismissHook, whose call to handleClick ends in the dialog's onDismissClick before the
 * click is logged.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.view.View;

/* package */ final class FirstRewardDismissListener implements View.OnClickListener {

  private final VideoPendantFirstRewardDialog dialog;

  /* package */ FirstRewardDismissListener(VideoPendantFirstRewardDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    FirstRewardDismissHook.onClickView(this, v);
  }

  public void handleClick(View v) {
    dialog.onDismissClick(v);
  }
}
