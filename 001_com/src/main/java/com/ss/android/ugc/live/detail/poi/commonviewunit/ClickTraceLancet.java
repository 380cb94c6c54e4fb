package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Takes PoiVideoMusicClickListener only. PoiBottomClickListener uses PoiBottomClickTraceLancet
 * instead.
 */
public class ClickTraceLancet {
  // Runs the original click handler, then records the click.
  public static void onClickView(PoiVideoMusicClickListener clickListener, View v) {
    clickListener.onClickOriginal(v);
    ActionLogger.onViewClick(v, false);
  }

}
