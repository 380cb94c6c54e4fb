package com.ss.android.ugc.live.hashtag.collection;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private final MyCollectionActivity activity;

  BackClickListener(MyCollectionActivity activity) {
    this.activity = activity;
  }

  /**
   * Called back by ClickTrackingLancet. It finishes the activity before the click is logged.
   */
  public void dispatchClick(View v) {
    activity.onBackClick(v);
  }

  // Routed through the lancet so the click is also reported.
  @Override
  public void onClick(View v) {
    ClickTrackingLancet.onClickView(this,v);
  }
}
