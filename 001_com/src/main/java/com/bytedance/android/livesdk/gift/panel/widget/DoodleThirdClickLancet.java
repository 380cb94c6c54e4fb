package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click handler, then reports the clicked view.
 */
public class DoodleThirdClickLancet {
  public static void onClickView(DoodleThirdClickListener doodleThirdClickListener, View view) {
    // The view is reported only after handleClick returns; an exception from the handler skips the
    // report.
    doodleThirdClickListener.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
