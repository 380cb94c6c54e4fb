/*
 * Click listener that forwards taps to SearchHashtagViewHolder.onClick.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

final class SearchHashtagClickListener implements View.OnClickListener {
  private final SearchHashtagViewHolder holder;

  SearchHashtagClickListener(SearchHashtagViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Goes through SearchHashtagClickLancet, which calls onClickDelegate first and then logs the
    // click through ActionLogger.
    SearchHashtagClickLancet.onClickView(this, v);
  }

  public void onClickDelegate(View v) {
    holder.onClick(v);
  }
}
