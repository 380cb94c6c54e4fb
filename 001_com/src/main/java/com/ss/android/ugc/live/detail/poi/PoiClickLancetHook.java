package com.ss.android.ugc.live.detail.poi;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Single entry point, so handling and logging of item clicks stay together.
 */
public class PoiClickLancetHook {
  // Runs the original click handler, then reports the click.
  public static void onClickView(PoiVideoClickListener listener, View view) {
    listener.onItemClick(view);
    // Logging comes after the handler, so a click whose handler throws is not reported.
    ActionLogger.onViewClick(view, false);
  }

}
