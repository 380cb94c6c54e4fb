/*
 * Click listener whose onClick goes through ViewClickLancet. That class calls onVerifyUrlClick to
 * pass the view to the activity, then logs the click.
 */
package com.ss.android.ugc.live.account.ui;

import android.view.View;

final class AccountActivityClickListener implements View.OnClickListener {
  private final AccountActivity activity;

  AccountActivityClickListener(AccountActivity activity) {
    this.activity = activity;
  }

  public void onVerifyUrlClick(View view) {
    activity.onVerifyUrlClick(view);
  }

  @Override
  public void onClick(View view) {
      ViewClickLancet.onClickView(this,view);
  }
}
