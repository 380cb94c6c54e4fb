/*
 * Forwards tab clicks to GiftPanelTabWidget.onTabViewClick; onClick goes through TabClickLancet,
 * which runs handleClick before ActionLogger reports the view.
 */
package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
  private final GiftPanelTabWidget tabWidget;

  TabClickListener(GiftPanelTabWidget tabWidget) {
    this.tabWidget = tabWidget;
  }

  public void handleClick(View view) {
    tabWidget.onTabViewClick(view);
  }

  @Override
  public void onClick(View view) {
    TabClickLancet.onClickView(this, view);
  }
}
