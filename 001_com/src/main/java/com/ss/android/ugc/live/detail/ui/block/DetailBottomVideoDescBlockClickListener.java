/*
 * Click listener bound to one block, one Media and one HashTag. onClick passes itself to
 * DetailBottomVideoDescBlockLancet.onClickView, which calls dispatchClick back and then logs the
 * click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;

final class DetailBottomVideoDescBlockClickListener implements View.OnClickListener{
  private final DetailBottomVideoDescBlock block;
  private final Media media;
  private final HashTag hashTag;
  DetailBottomVideoDescBlockClickListener(DetailBottomVideoDescBlock block, Media media, HashTag hashTag) {
    this.block = block;
    this.media = media;
    this.hashTag = hashTag;
  }

  public void dispatchClick(View view) {
    // The media and tag are fixed at construction, so each hash tag needs its own listener
    // instance.
    this.block.onHashTagClick(this.media, this.hashTag, view);
  }

  @Override public void onClick(View view) {
    DetailBottomVideoDescBlockLancet.onClickView(this, view);
  }
}
