/*
 * Click listener for the real-name detail view. It holds the PushRecheckDialogConfig given at
 * construction and passes it, with the clicked view, to the fragment's onRealNameDetailClick, via
 * VerifyClickLancet, which logs the click after that call.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.view.View;

import com.ss.android.ugc.core.verify.PushRecheckDialogConfig;

final class VerifyClickListener
    implements View.OnClickListener
{
  private final ProfileEditVerifyFragment fragment;
  private final PushRecheckDialogConfig verifyManager;
  
  VerifyClickListener(ProfileEditVerifyFragment fragment, PushRecheckDialogConfig verifyManager)
  {
    this.fragment = fragment;
    this.verifyManager = verifyManager;
  }
  
  public void dispatchClick(View view)
  {
    this.fragment.onRealNameDetailClick(this.verifyManager, view);
  }
  
  @Override
  public void onClick(View view)
  {
    VerifyClickLancet.onClickView(this, view);
  }
}
