/*
 * Listener on the popup menu's background: a tap outside the buttons goes through
 * PopupDismissClickLancet and BaseFeedViewHolder.dismissPopup and closes the popup without
 * disliking.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {
  private final PopupWindow popupWindow;

  @Override
  public void onClick(View view) {
    PopupDismissClickLancet.onClickView(this, view);
  }

  PopupDismissClickListener(PopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }
  public void handleClick(View view) {
    BaseFeedViewHolder.dismissPopup(this.popupWindow, view);
  }
}
