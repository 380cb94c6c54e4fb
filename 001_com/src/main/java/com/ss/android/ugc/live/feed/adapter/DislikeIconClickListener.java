/*
 * Click listener that bindDislikeButton attaches to a cell's dislike icon; after
 * DislikeIconClickLancet it asks the holder to dislike the stored item directly, with no menu.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import com.ss.android.ugc.core.model.feed.Item;

final class DislikeIconClickListener implements View.OnClickListener {
  private final Item item;
  private final BaseFeedViewHolder viewHolder;

  @Override
  public void onClick(View view) {
    DislikeIconClickLancet.onClickView(this, view);
  }

  DislikeIconClickListener(BaseFeedViewHolder viewHolder, Item item) {
    this.viewHolder = viewHolder;
    this.item = item;
  }

  public void handleClick(View view) {
    viewHolder.onDislikeMenuClick(item, view);
  }
}
