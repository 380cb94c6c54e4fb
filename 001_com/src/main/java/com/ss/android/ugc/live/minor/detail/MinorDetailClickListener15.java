/*
 * Click listener holding a MinorDetailFragments; onClick passes itself to
 * MinorDetailClickLancet15, which calls the method below to run the fragment's onClickLambda15 and
 * then logs the click.
 */
package com.ss.android.ugc.live.minor.detail;

import android.view.View;

final class MinorDetailClickListener15 implements View.OnClickListener {
  private final MinorDetailFragments fragment;

  MinorDetailClickListener15(MinorDetailFragments fragment) {
    this.fragment = fragment;
  }

  
  public void MinorDetailFragments$$Lambda$15__onClick$___twin___(View view) {
    fragment.onClickLambda15(view);
  }

  @Override
  public void onClick(View view) {
    MinorDetailClickLancet15.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }
}
