package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click handler, then reports the clicked view.
 */
public class HonorLevelClickLancet {
  public static void onClickView(
      GiftPanelVigoRechargeWidget.HonorLevelClickListener honorLevelClickListener, View view) {
    // The view is reported only after handleClick returns normally; an exception from the handler
    // skips the report.
    honorLevelClickListener.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
