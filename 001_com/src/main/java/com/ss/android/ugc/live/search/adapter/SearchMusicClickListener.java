/*
 * Click listener that forwards taps to SearchMusicViewHolder.onClick.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

final class SearchMusicClickListener implements View.OnClickListener {
  private final SearchMusicViewHolder holder;

  SearchMusicClickListener(SearchMusicViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Goes through SearchMusicClickLancet, which calls onClickDelegate and then logs the click.
    SearchMusicClickLancet.onClickView(this, v);
  }

  public void onClickDelegate(View v) {
    holder.onClick(v);
  }
}
