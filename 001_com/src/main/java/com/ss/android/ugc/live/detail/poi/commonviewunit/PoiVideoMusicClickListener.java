/*
 * Click listener fixed to one Music for a PoiVideoViewUnit; onClick passes itself and the view to
 * ClickTraceLancet, and the twin method forwards the stored music and the view to onMusicClick.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.model.music.Music;

final class PoiVideoMusicClickListener implements View.OnClickListener {
  private final PoiVideoViewUnit videoViewUnit;

  private final Music music;

  PoiVideoMusicClickListener(PoiVideoViewUnit videoViewUnit, Music music) {
    this.videoViewUnit = videoViewUnit;
    this.music = music;
  }

  public void PoiVideoViewUnit$$Lambda$4__onClick$___twin___(View view) {
    videoViewUnit.onMusicClick(music, view);
  }

  @Override
  public void onClick(View view) {
    ClickTraceLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);

  }
}
