/*
 * Click listener for the cancel button of ProfileVerifyActivity. Clicks go through
 * ProfileVerifyClickLancet, which calls dispatchClick to finish the activity and then logs the
 * click.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.view.View;

final class ProfileVerifyClickListener
    implements View.OnClickListener
{
  private final ProfileVerifyActivity activity;
  
  ProfileVerifyClickListener(ProfileVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  public void dispatchClick(View view)
  {
    this.activity.onCancelClick(view);
  }
  
  @Override
  public void onClick(View view)
  {
    ProfileVerifyClickLancet.onClickView(this, view);
  }
}
