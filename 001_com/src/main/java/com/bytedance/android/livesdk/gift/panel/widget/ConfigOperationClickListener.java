/*
 * Forwards a tap on one configured operation entry to
 * GiftConfigurablePanelTabWidget.onOperationClick, together with the operation key and
 * GiftOperation fixed at construction. onClick goes through ConfigOperationClickLancet, which
 * calls handleClick first and only then records the view with ActionLogger.
 */
package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

import com.bytedance.android.livesdk.gift.model.GiftOperation;

final class ConfigOperationClickListener implements View.OnClickListener {
  private final GiftConfigurablePanelTabWidget configTabWidget;
  private final String operationKey;
  private final GiftOperation operation;

  ConfigOperationClickListener(GiftConfigurablePanelTabWidget configTabWidget, String operationKey,
      GiftOperation operation) {
    this.configTabWidget = configTabWidget;
    this.operationKey = operationKey;
    this.operation = operation;
  }

  public void handleClick(View view) {
    configTabWidget.onOperationClick(operationKey, operation, view);
  }

  @Override
  public void onClick(View view) {
    ConfigOperationClickLancet.onClickView(this, view);
  }
}
