/*
 * Click listener bound to one page tab: it keeps the tab view and its GiftPage and passes both,
 * plus the clicked view, to GiftConfigurablePanelTabWidget.onPageTabClick. onClick routes through
 * ConfigTabClickLancet, so handleClick runs before ActionLogger records the click.
 */
package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

import com.bytedance.android.livesdk.gift.model.GiftPage;

final class ConfigTabClickListener implements View.OnClickListener {
  private final GiftConfigurablePanelTabWidget configTabWidget;
  private final View tabView;
  private final GiftPage giftPage;

  ConfigTabClickListener(GiftConfigurablePanelTabWidget configTabWidget, View tabView,
      GiftPage giftPage) {
    this.configTabWidget = configTabWidget;
    this.tabView = tabView;
    this.giftPage = giftPage;
  }

  public void handleClick(View view) {
    configTabWidget.onPageTabClick(tabView, giftPage, view);
  }

  @Override
  public void onClick(View view) {
    ConfigTabClickLancet.onClickView(this, view);
  }
}
