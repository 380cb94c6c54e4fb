/*
 * Click listener for the delete button of a SingleCutView. onClick goes through DeleteClickLancet,
 * which calls dispatchDeleteClick into owner.onDeleteClicked and then logs the click.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
  private final SingleCutView owner;

  DeleteClickListener(SingleCutView owner) {
    this.owner = owner;
  }

  public void dispatchDeleteClick(View view) {
    owner.onDeleteClicked(view);
  }

  @Override
  public void onClick(View view) {
    DeleteClickLancet.onClickView(this,view);
  }
}
