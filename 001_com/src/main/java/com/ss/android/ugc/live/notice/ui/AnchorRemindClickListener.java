/*
 * Click listener for the anchor-remind holder. Each click goes through ViewClickLancet, which
 * calls back into the twin method to run the holder's onItemClick and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

final class AnchorRemindClickListener implements View.OnClickListener {
  private final NotificationAnchorRemindViewHolder owner;

  AnchorRemindClickListener(NotificationAnchorRemindViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Called only by ViewClickLancet, so this runs before the click is logged.
   */
  public void NotificationAnchorRemindViewHolder$$Lambda$0__onClick$___twin___(View view) {
    owner.onItemClick(view);
  }
}
