package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click handler, then reports the clicked view.
 */
public class RechargeClickLancet {
  public static void onClickView(
      GiftPanelVigoRechargeWidget.RechargeClickListener rechargeClickListener, View view) {
    // The view is reported only after handleClick returns normally; an exception from the handler
    // skips the report.
    rechargeClickListener.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
