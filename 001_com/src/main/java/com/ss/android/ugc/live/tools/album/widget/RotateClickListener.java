/*
 * Click listener for the rotate button of a SingleCutView. onClick goes through RotateClickLancet,
 * which calls dispatchRotateClick into owner.onRotateClicked and then logs the click.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.view.View;

final class RotateClickListener implements View.OnClickListener {
  private final SingleCutView owner;

  RotateClickListener(SingleCutView owner) {
    this.owner = owner;
  }

  public void dispatchRotateClick(View view) {
    owner.onRotateClicked(view);
  }

  @Override
  public void onClick(View view) {
    RotateClickLancet.onClickView(this, view);
  }
}
