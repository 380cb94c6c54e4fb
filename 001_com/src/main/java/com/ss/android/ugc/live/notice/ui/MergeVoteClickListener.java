/*
 * Click listener binding the merged vote holder to one NotificationItem. A click goes through
 * MergeVoteClickLancet, which calls the twin method to reach the holder and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.live.notice.model.NotificationItem;

final class MergeVoteClickListener implements View.OnClickListener {
  private final NotificationMergeVoteViewHolder holder;
  /**
   * Stored at construction, so the holder receives this item even if it later binds another.
   */
  private final NotificationItem item;

  MergeVoteClickListener(NotificationMergeVoteViewHolder holder, NotificationItem item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    MergeVoteClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Passes the stored item and the view to the holder.
   */
  public void NotificationMergeVoteViewHolder$$Lambda$0__onClick$___twin___(View view) {
    holder.onItemClick(item, view);
  }
}
