/*
 * Click listener for the ensure button of a SingleCutView. onClick goes through EnsureClickLancet,
 * which calls dispatchEnsureClick into owner.onEnsureClicked and then logs the click.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.view.View;

final class EnsureClickListener implements View.OnClickListener {
  private final SingleCutView owner;

  EnsureClickListener(SingleCutView owner) {
    this.owner = owner;
  }

  public void dispatchEnsureClick(View view) {
    owner.onEnsureClicked(view);
  }

  @Override
  public void onClick(View view) {
    EnsureClickLancet.onClickView(this,view);
  }
}
