package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click handler, then reports the clicked view.
 */
public class ConfigOperationClickLancet {
  public static void onClickView(ConfigOperationClickListener configOperationClickListener, View view) {
    // The view is reported only after handleClick returns; an exception from the handler skips the
    // report.
    configOperationClickListener.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
