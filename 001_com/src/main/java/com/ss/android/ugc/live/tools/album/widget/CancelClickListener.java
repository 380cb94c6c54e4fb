/*
 * Click listener for the cancel button of a SingleCutView. onClick passes through
 * CancelClickLancet, which calls dispatchCancelClick to reach owner.onCancelClicked and then logs
 * the click.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

  private final SingleCutView owner;

  CancelClickListener(final SingleCutView owner) {
    this.owner = owner;
  }

  public void dispatchCancelClick(final View view) {
    owner.onCancelClicked(view);
  }

  @Override
  public void onClick(final View view) {
    CancelClickLancet.onClickView(this, view);
  }
}
