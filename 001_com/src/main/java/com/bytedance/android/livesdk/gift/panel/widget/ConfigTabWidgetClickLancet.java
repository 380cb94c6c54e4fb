package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click handler, then reports the clicked view.
 */
public class ConfigTabWidgetClickLancet {
  public static void onClickView(
      GiftConfigurablePanelTabWidget giftConfigurablePanelTabWidget, View view) {
    // The view is reported only after handleClick returns normally; an exception from the handler
    // skips the report.
    giftConfigurablePanelTabWidget.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
