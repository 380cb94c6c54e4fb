/*
 * Click listener for one delete-account action. Its onClick goes through ActionClickLancet, which
 * calls onDeleteAccountClick to hand the stored config and the view to the activity, then reports
 * the click to ActionLogger.
 */
package com.ss.android.ugc.live.account.ui;

import android.view.View;

import com.ss.android.ugc.live.account.config.DeleteAccountConfig;

final class AccountActionClickListener implements View.OnClickListener {
  private final AccountActivity activity;

  private final DeleteAccountConfig action;

  AccountActionClickListener(AccountActivity activity, DeleteAccountConfig action) {
    this.activity = activity;
    this.action = action;
  }

  public void onDeleteAccountClick(View view) {
    activity.onDeleteAccountClick(action, view);
  }

  @Override
  public void onClick(View view) {
      ActionClickLancet.onClickView(this,view);
  }
}
