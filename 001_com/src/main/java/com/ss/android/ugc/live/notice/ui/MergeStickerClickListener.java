/*
 * Click listener pairing the merged useful-sticker holder with one NotificationItem. onClick goes
 * through MergeStickerClickLancet, which calls the twin method and then logs the click with
 * ActionLogger.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.live.notice.model.NotificationItem;

final class MergeStickerClickListener implements View.OnClickListener {
  private final NotificationMergeUsefulStickerViewHolder holder;
  /**
   * Fixed at construction, so a click always refers to the item the listener was created for.
   */
  private final NotificationItem item;

  MergeStickerClickListener(NotificationMergeUsefulStickerViewHolder holder,
                            NotificationItem item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    MergeStickerClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,
        view);
  }

  /**
   * Hands the stored item and clicked view to the holder's onItemClick.
   */
  public void NotificationMergeUsefulStickerViewHolder$$Lambda$0__onClick$___twin___(View view) {
    holder.onItemClick(item, view);
  }
}
