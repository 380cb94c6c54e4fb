/*
 * Click listener for the error view. onClick routes through ViewClickLancet, which calls
 * onFragmentClick to retry the fragment's load and then logs the click.
 */
package com.ss.android.ugc.live.safemode.browser;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {
  private final SafeModeBrowserFragment fragment;

  FragmentClickListener(SafeModeBrowserFragment fragment) {
    this.fragment = fragment;
  }

  public void onFragmentClick(View v) {
    this.fragment.retryLoad(v);
  }

  @Override
  public void onClick(View v) {
    ViewClickLancet.onClickView(this, v);
  }
}
