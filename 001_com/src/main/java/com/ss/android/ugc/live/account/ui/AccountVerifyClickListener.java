/*
 * Click listener bound to one Verifier. Its onClick goes through VerifyClickLancet, which calls
 * onVerifyHandleClick to pass that Verifier and the view to the activity, then logs the click via
 * ActionLogger.
 */
package com.ss.android.ugc.live.account.ui;

import android.view.View;

import com.ss.android.ugc.core.verify.Verifier;

final class AccountVerifyClickListener implements View.OnClickListener {
  private final AccountActivity activity;

  private final Verifier verifier;

  AccountVerifyClickListener(AccountActivity activity, Verifier verifier) {
    this.activity = activity;
    this.verifier = verifier;
  }

  public void onVerifyHandleClick(View view) {
    activity.onVerifyHandleClick(verifier, view);
  }

  @Override
  public void onClick(View view) {
      VerifyClickLancet.onClickView(this,view);
  }
}
