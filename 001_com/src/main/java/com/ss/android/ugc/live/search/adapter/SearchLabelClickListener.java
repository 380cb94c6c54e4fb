/*
 * Click listener bound to one SearchLabelViewHolder and one HashTag, both fixed at construction.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.model.hashtag.HashTag;

final class SearchLabelClickListener implements View.OnClickListener {
  private final HashTag hashTag;
  private final SearchLabelViewHolder holder;

  SearchLabelClickListener(SearchLabelViewHolder holder, HashTag hashTag) {
    this.holder = holder;
    this.hashTag = hashTag;
  }

  @Override
  public void onClick(View v) {
    // Goes through SearchLabelClickLancet, which runs onClickDelegate first and then logs the
    // click through ActionLogger.
    SearchLabelClickLancet.onClickView(this, v);
  }

  public void onClickDelegate(View v) {
    holder.onTagClick(hashTag, v);
  }
}
