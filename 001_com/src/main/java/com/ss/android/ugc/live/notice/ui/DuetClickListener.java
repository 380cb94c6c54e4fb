/*
 * Click listener for the duet holder. onClick hands the click to DuetClickLancet, which calls back
 * into the twin method to reach the holder and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

final class DuetClickListener implements View.OnClickListener {
  private final NotificationDuetViewHolder owner;

  DuetClickListener(NotificationDuetViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    DuetClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Reached only through DuetClickLancet, before the click is logged.
   */
  public void NotificationDuetViewHolder$$Lambda$0__onClick$___twin___(View view) {
    owner.onItemClick(view);
  }
}
