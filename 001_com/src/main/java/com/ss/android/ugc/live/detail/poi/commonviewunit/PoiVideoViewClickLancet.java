/*
 * Static hook for the video click listener; its twin method calls PoiVideoViewUnit.onVideoClick,
 * and an exception there skips the ActionLogger call.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PoiVideoViewClickLancet {
  // Runs the original click handler, then records the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      final PoiVideoViewClickListener poiVideoViewClickListener, View view) {
    poiVideoViewClickListener.PoiVideoViewUnit$$Lambda$2__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
