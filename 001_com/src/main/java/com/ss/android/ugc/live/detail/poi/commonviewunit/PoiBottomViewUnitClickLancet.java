/*
 * Static hook that a bottom click listener passes itself and the clicked view to; the twin method
 * does the handling, and the logging call is reached only if that returns normally.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PoiBottomViewUnitClickLancet {
  // Runs the original click handler, then records the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      final PoiBottomClickListener poiBottomClickListener, View view) {
    poiBottomClickListener.PoiBottomViewUnit$$Lambda$0__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
