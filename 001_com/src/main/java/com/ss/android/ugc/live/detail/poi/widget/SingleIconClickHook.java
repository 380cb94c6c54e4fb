package com.ss.android.ugc.live.detail.poi.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Both calls run in order; if the handler throws, the click is not logged.
 */
public class SingleIconClickHook {
  // Runs the original click handler, then reports the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      PoiHeadInfoWidgetV2.EmptyIconClickListener callback, View view) {
    // The handler runs before the log, so logging sees the view after the click has been handled.
    callback.PoiHeadInfoWidgetV2$adattUIForSingleIcon$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
