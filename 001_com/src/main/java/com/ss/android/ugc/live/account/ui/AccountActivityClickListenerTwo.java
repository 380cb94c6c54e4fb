/*
 * Click listener whose onClick goes through ViewClickLancetTwo. That class calls onIdentifyClick
 * to pass the view to the activity, then logs the click.
 */
package com.ss.android.ugc.live.account.ui;

import android.view.View;

final class AccountActivityClickListenerTwo implements View.OnClickListener {
  private final AccountActivity activity;

  AccountActivityClickListenerTwo(AccountActivity activity) {
    this.activity = activity;
  }

  public void onIdentifyClick(View view) {
    activity.onIdentifyClick(view);
  }

  @Override
  public void onClick(View view) {
      ViewClickLancetTwo.onClickView(this,view);
  }
}
