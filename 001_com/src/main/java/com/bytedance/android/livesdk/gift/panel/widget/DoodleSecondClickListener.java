/*
 * Forwards clicks to GiftPanelDoodleWidget.onSecondDoodleClick; onClick goes through
 * DoodleSecondClickLancet, which runs handleClick and then reports the view to ActionLogger.
 */
package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

final class DoodleSecondClickListener implements View.OnClickListener {
  private final GiftPanelDoodleWidget doodleWidget;

  DoodleSecondClickListener(GiftPanelDoodleWidget doodleWidget) {
    this.doodleWidget = doodleWidget;
  }

  public void handleClick(View view) {
    doodleWidget.onSecondDoodleClick(view);
  }

  @Override
  public void onClick(View view) {
    DoodleSecondClickLancet.onClickView(this, view);
  }
}
