package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click handler, then reports the clicked view.
 */
public class BottomNestedClickLancet {
  public static void onClickView(
      BottomNestedClickListener bottomNestedClickListener, View view) {
    // The view is reported only after handleClick returns; an exception from the handler skips the
    // report.
    bottomNestedClickListener.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
