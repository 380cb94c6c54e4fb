/*
 * Sends confirm-button clicks through ConfirmClickLancet, which calls dispatchClick to run the
 * dialog's confirm action before logging the click.
 */
package com.ss.android.ugc.live.detail.marketdialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

  private final MarketActivityDialog dialog;

  ConfirmClickListener(MarketActivityDialog dialog) {
    this.dialog = dialog;
  }

  public void dispatchClick(View v) {
    dialog.onConfirmClick(v);
  }

  @Override
  public void onClick(View v) {
    ConfirmClickLancet
        .onClickView(this, v);
  }
}
