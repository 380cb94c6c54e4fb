/*
 * Forwards clicks to GiftPanelDoodleWidget.onFirstDoodleClick; onClick goes through
 * DoodleFirstClickLancet, which runs handleClick and then reports the view to ActionLogger.
 */
package com.bytedance.android.livesdk.gift.panel.widget;

import android.view.View;

final class DoodleFirstClickListener implements View.OnClickListener {
  private final GiftPanelDoodleWidget doodleWidget;

  DoodleFirstClickListener(GiftPanelDoodleWidget doodleWidget) {
    this.doodleWidget = doodleWidget;
  }

  public void handleClick(View view) {
    doodleWidget.onFirstDoodleClick(view);
  }

  @Override
  public void onClick(View view) {
    DoodleFirstClickLancet.onClickView(this, view);
  }
}
