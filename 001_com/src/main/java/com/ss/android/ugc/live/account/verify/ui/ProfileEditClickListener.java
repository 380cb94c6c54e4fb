/*
 * Click listener for the retry view. Each click goes through ProfileEditClickLancet, which calls
 * dispatchClick (the fragment's onRetryClick) and then logs the click.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.view.View;

final class ProfileEditClickListener
    implements View.OnClickListener
{
  private final ProfileEditVerifyFragment fragment;
  
  ProfileEditClickListener(ProfileEditVerifyFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void dispatchClick(View view)
  {
    this.fragment.onRetryClick(view);
  }
  
  @Override
  public void onClick(View view)
  {
    ProfileEditClickLancet.onClickView(this, view);
  }
}
