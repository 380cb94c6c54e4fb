/*
 * Click listener bound to one Verifier. Its onClick goes through VerifyClickLancetTwo, which calls
 * onCertificationClick to pass that Verifier and the view to the activity, then logs the click via
 * ActionLogger.
 */
package com.ss.android.ugc.live.account.ui;

import android.view.View;

import com.ss.android.ugc.core.verify.Verifier;

final class AccountVerifyClickListenerTwo implements View.OnClickListener {
  private final AccountActivity activity;

  private final Verifier verifier;

  AccountVerifyClickListenerTwo(AccountActivity activity, Verifier verifier) {
    this.activity = activity;
    this.verifier = verifier;
  }

  public void onCertificationClick(View view) {
    activity.onCertificationClick(verifier, view);
  }

  @Override
  public void onClick(View view) {
        VerifyClickLancetTwo.onClickView(this,view);
  }
}
