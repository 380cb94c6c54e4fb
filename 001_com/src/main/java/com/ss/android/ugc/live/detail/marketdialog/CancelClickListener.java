/*
 * Routes cancel-button clicks through CancelClickLancet, which calls dispatchClick to cancel the
 * dialog and then logs the click.
 */
package com.ss.android.ugc.live.detail.marketdialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

  private final MarketActivityDialog dialog;

  CancelClickListener(MarketActivityDialog dialog) {
    this.dialog = dialog;
  }

  public void dispatchClick(View v) {
    dialog.onCancelClick(v);
  }

  @Override
  public void onClick(View v) {
    CancelClickLancet.onClickView(this, v);
  }
}
