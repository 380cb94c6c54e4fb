/*
 * Click listener for the popup's report button: through DislikeConfirmClickLancet it routes the
 * tap to BaseFeedViewHolder.onDislikeCancel with the popup, so the holder runs its hook and closes
 * it.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.widget.PopupWindow;

final class DislikeConfirmClickListener implements View.OnClickListener {
  private final PopupWindow popupWindow;
  private final BaseFeedViewHolder viewHolder;

  @Override
  public void onClick(View view) {
    DislikeConfirmClickLancet.onClickView(this, view);
  }

  DislikeConfirmClickListener(BaseFeedViewHolder viewHolder, PopupWindow popupWindow) {
    this.viewHolder = viewHolder;
    this.popupWindow = popupWindow;
  }

  public void handleClick(View view) {
    this.viewHolder.onDislikeCancel(this.popupWindow, view);
  }
}
