/*
 * Click listener tied to one holder and one Media item: each click goes through
 * PoiClickLancetHook, which calls onItemClick so the holder handles that media, then logs the
 * click.
 */
package com.ss.android.ugc.live.detail.poi;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class PoiVideoClickListener implements View.OnClickListener {
  private final PoiVideoViewHolder holder;
  private final Media media;

  PoiVideoClickListener(PoiVideoViewHolder holder, Media media) {
    this.holder = holder;
    this.media = media;
  }

  public void onItemClick(View view) {
    holder.handleItemClick(media, view);
  }

  @Override
  public void onClick(View v) {
    PoiClickLancetHook.onClickView(this, v);
  }
}
