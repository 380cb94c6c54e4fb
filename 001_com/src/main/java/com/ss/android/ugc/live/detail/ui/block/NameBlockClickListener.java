/*
 * Listener bound to one name block and one media. A click passes through NameBlockClickLancet,
 * which calls doOnClick so the block runs showFlamePanel with that media and view, then logs the
 * click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class NameBlockClickListener implements View.OnClickListener {
  private final DetailBottomNameBlock block;
  private final Media media;

  NameBlockClickListener(
      DetailBottomNameBlock block,
      Media media) {
    this.block = block;
    this.media = media;
  }

  public void doOnClick(View view) {
    block.showFlamePanel(media, view);
  }

  @Override
  public void onClick(View view) {
    NameBlockClickLancet.onClickView(this, view);
  }
}
