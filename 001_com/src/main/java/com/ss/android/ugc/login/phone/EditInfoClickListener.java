/*
 * Click listener that forwards each click to the edit-info fragment's onSkipClicked through
 * EditInfoClickLancet, which runs the fragment's handler first and then reports the click.
 */
package com.ss.android.ugc.login.phone;

import android.view.View;

final class EditInfoClickListener implements View.OnClickListener {
  private final FullScreenMobileEditInfoFragment fragment;

  EditInfoClickListener(FullScreenMobileEditInfoFragment fragment) {
    this.fragment = fragment;
  }

  public void onClickTwin(View view) {
    fragment.onSkipClicked(view);
  }

  @Override
  public void onClick(View view) {
    EditInfoClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }
}
