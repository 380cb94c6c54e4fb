/*
 * Forwards clicks to GiftPanelDoodleWidget.onThirdDoodleClick; onClick goes through
 * DoodleThirdClickLancet, which runs handleClick and then reports the view to ActionLogger.
 */
package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

final class DoodleThirdClickListener implements View.OnClickListener {
  private final GiftPanelDoodleWidget doodleWidget;

  DoodleThirdClickListener(GiftPanelDoodleWidget doodleWidget) {
    this.doodleWidget = doodleWidget;
  }

  public void handleClick(View view) {
    doodleWidget.onThirdDoodleClick(view);
  }

  @Override
  public void onClick(View view) {
    DoodleThirdClickLancet.onClickView(this, view);
  }
}
