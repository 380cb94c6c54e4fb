package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click handler, then reports the clicked view.
 */
public class DoodleFirstClickLancet {
  public static void onClickView(DoodleFirstClickListener doodleFirstClickListener, View view) {
    // The view is reported only after handleClick returns; an exception from the handler skips the
    // report.
    doodleFirstClickListener.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
