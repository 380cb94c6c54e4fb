/*
 * Click listener holding a MinorDetailFragments; onClick passes itself to
 * MinorDetailClickLancet21, which calls the method below to run the fragment's onClickLambda21 and
 * then logs the click.
 */
package com.ss.android.ugc.live.minor.detail;

import android.view.View;

final class MinorDetailClickListener21 implements View.OnClickListener {
  private final MinorDetailFragments fragment;

  MinorDetailClickListener21(MinorDetailFragments fragment) {
    this.fragment = fragment;
  }

  
  public void MinorDetailFragments$$Lambda$21__onClick$___twin___(View view) {
    fragment.onClickLambda21(view);
  }

  @Override
  public void onClick(View view) {
    MinorDetailClickLancet21.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }
}
