/*
 * Listener for the close button of VideoPendantFirstRewardDialog. onClick passes through
 * FirstRewardCloseHook, which calls back handleClick to reach the dialog's onCloseClick and then
 * logs the click.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.view.View;

/* package */ final class FirstRewardCloseListener implements View.OnClickListener {
  private final VideoPendantFirstRewardDialog dialog;

  /* package */ FirstRewardCloseListener(VideoPendantFirstRewardDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    FirstRewardCloseHook.onClickView(this, v);
  }

  public void handleClick(View v) {
    dialog.onCloseClick(v);
  }
}
