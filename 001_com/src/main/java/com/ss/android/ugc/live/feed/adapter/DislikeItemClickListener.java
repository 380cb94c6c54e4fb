/*
 * Click listener for the dislike button inside the popup menu; through DislikeItemClickLancet it
 * hands the item, the agree flag and the popup to onDislikeReasonClick, which dislikes and closes
 * the popup.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.ss.android.ugc.core.model.feed.Item;

final class DislikeItemClickListener implements View.OnClickListener {
  private final Item item;
  /**
   * Passed on as withReason: true runs onDislikeWithReason, false runs onReportDislike.
   */
  private final boolean agree;
  private final PopupWindow popupWindow;
  private final BaseFeedViewHolder viewHolder;

  @Override
  public void onClick(View view) {
    DislikeItemClickLancet.onClickView(this, view);
  }

  DislikeItemClickListener(BaseFeedViewHolder viewHolder, Item item, boolean agree, PopupWindow popupWindow) {
    this.viewHolder = viewHolder;
    this.item = item;
    this.agree = agree;
    this.popupWindow = popupWindow;
  }
  public void handleClick(View view) {
    this.viewHolder.onDislikeReasonClick(this.item, this.agree, this.popupWindow, view);
  }
}
