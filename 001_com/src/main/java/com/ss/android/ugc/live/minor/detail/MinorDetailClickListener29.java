/*
 * Click listener that captures a fragment, a flag and an Item when built and sends each click
 * through MinorDetailClickLancet29, which calls the method below to invoke onItemClick with those
 * same values and then logs the click.
 */
package com.ss.android.ugc.live.minor.detail;

import android.view.View;

import com.ss.android.ugc.core.model.feed.Item;

final class MinorDetailClickListener29 implements View.OnClickListener {
  private final MinorDetailFragments fragment;
  private final boolean flag;
  private final Item item;

  MinorDetailClickListener29(MinorDetailFragments fragment, boolean flag, Item item) {
    this.fragment = fragment;
    this.flag = flag;
    this.item = item;
  }

  
  public void MinorDetailFragments$$Lambda$29__onClick$___twin___(View view) {
    fragment.onItemClick(flag, item, view);
  }

  @Override
  public void onClick(View view) {
    MinorDetailClickLancet29.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }
}
