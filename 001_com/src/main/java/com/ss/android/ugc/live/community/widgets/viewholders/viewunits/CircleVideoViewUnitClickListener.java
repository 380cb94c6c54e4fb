/*
 * Click listener for a CircleVideoViewUnit. onClick hands itself to ViewClickLancet2, which calls
 * handleClick to run the unit's onClickVideo and only then logs the click through ActionLogger, so
 * an exception in onClickVideo skips the log.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.view.View;

/**
 * Captures the call to {@link View.OnClickListener#onClick(View)} to call the original method.
 */
final class CircleVideoViewUnitClickListener implements View.OnClickListener {
  private final CircleVideoViewUnit circleVideoViewUnit;

  CircleVideoViewUnitClickListener(CircleVideoViewUnit circleVideoViewUnit) {
    this.circleVideoViewUnit = circleVideoViewUnit;
  }

  @Override
  public void onClick(View view) {
    ViewClickLancet2.onClickView(CircleVideoViewUnitClickListener.this, view);
  }

  public void handleClick(View view) {
      circleVideoViewUnit.onClickVideo(view);
  }
}
