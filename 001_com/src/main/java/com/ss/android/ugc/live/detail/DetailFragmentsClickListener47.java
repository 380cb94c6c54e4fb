/*
 * Click listener that, through OnClickLancet47, calls DetailFragments.enterProfileFromThumbnail
 * and then logs the click.
 */
package com.ss.android.ugc.live.detail;

import android.view.View;

import com.ss.android.ugc.core.model.feed.Item;

final class DetailFragmentsClickListener47 implements View.OnClickListener {
  private final DetailFragments fragments;

  /**
   * Both this flag and the Item are fixed at construction, so every click passes the values given
   * when the listener was created, not later ones.
   */
  private final boolean enabled;

  private final Item item;

  DetailFragmentsClickListener47(DetailFragments fragments, boolean enabled, Item item) {
    this.fragments = fragments;
    this.enabled = enabled;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    OnClickLancet47.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  public void onClickTwin(View view) {
    fragments.enterProfileFromThumbnail(enabled, item,view);
  }
}
