/*
 * Click listener that ties one folded holder to one NotificationItem. Clicks pass through
 * FoldedClickLancet, which calls back into the twin method and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.live.notice.model.NotificationItem;

final class FoldedClickListener implements View.OnClickListener {
  private final NotificationFoldedViewHolder holder;
  /**
   * Captured when the listener is created, so a click reports the item bound at that moment.
   */
  private final NotificationItem item;

  FoldedClickListener(NotificationFoldedViewHolder holder, NotificationItem item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    FoldedClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Forwards the stored item and the clicked view to the holder.
   */
  public void NotificationFoldedViewHolder$$Lambda$0__onClick$___twin___(View view) {
    holder.onItemClick(item, view);
  }
}
